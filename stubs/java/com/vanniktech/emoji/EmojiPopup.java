// Stand-in for the emoji library's EmojiPopup (its served releases show the popup only above an open soft keyboard, which the host lacks): a row of emoji shown at the bottom of the root view; tapping one types it into the edit text.
package com.vanniktech.emoji;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class EmojiPopup implements View.OnClickListener {

    /**
     * Eight fixed emoji in one row; the library's popup offers pages of emoji by category.
     */
    private static final String[] EMOJIS = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE22",
            "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F", "\u2764\uFE0F"};

    private final View rootView;
    private final EditText editText;
    private PopupWindow popup;

    public EmojiPopup(View rootView, EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    /** Shows the emoji row, or hides it when it is showing. */
    public void toggle() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return;
        }
        LinearLayout row = new LinearLayout(rootView.getContext());
        for (String emoji : EMOJIS) {
            TextView view = new TextView(rootView.getContext());
            view.setText(emoji);
            view.setTextSize(24);
            view.setPadding(16, 16, 16, 16);
            view.setOnClickListener(this);
            row.addView(view);
        }
        popup = new PopupWindow(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), ((TextView) v).getText());
    }
}
