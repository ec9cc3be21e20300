/*
 * Tests the comments screen for an episode from end to end. Each test signs in, opens
 * CommentsActivity directly or from the audio player, acts on rows, then uses waitFor() until the
 * server data read through storedOnServer() and the RecyclerView both show the change. comment()
 * finds a stored comment by its exact text, and commentRow() finds a listed row by how its text
 * begins. menu() taps a row and then a menu item, searching every window root for it since the
 * menu may open in a window of its own.
 */
package com.elrinix.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elrinix.app.lenovo.R;
import com.elrinix.app.podcast.http.RetrofitClient;
import com.elrinix.app.podcast.ui.comments.CommentsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

public class PodcastCommentsTest extends AppHost {

    static JsonObject comment(String content) {
        // Returns the first stored comment whose content equals the text exactly, or null when
        // none does. Callers wait for a non-null result to know the server has the comment.
        for (JsonElement c : storedOnServer().getAsJsonArray("comments")) {
            if (content.equals(c.getAsJsonObject().get("content").getAsString())) return c.getAsJsonObject();
        }
        return null;
    }

    /** The comments screen of Weekly 24, as the audio player's comment icon opens it. */
    static Activity openComments(boolean withInput) {
        // The extras name episode 1024. open_keyboard decides whether the write field opens
        // focused with the keyboard up. The method returns only once the swipe layout has stopped
        // refreshing.
        Activity comments = start(new Intent(app(), CommentsActivity.class).putExtra("episode_id", "1024")
                .putExtra("id_tag", "e1024").putExtra("open_keyboard", withInput));
        waitFor("the comments", () -> !((SwipeToLoadLayout) comments.findViewById(R.id.swipeToLoadLayout)).isRefreshing());
        return comments;
    }

    static View commentRow(Activity comments, String content) {
        RecyclerView list = comments.findViewById(R.id.swipe_target);
        // Matches on how the comment text begins, so a short prefix is enough. Null means that no
        // row in the adapter matched.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = PodcastScreenTest.row(list, i);
            if (PodcastScreenTest.texts(row.findViewById(R.id.tv_comment_content)).startsWith(content)) return row;
        }
        return null;
    }

    /** Taps the comment and then the item of the menu that opens. */
    static void menu(Activity comments, String content, int item) throws Exception {
        commentRow(comments, content).findViewById(R.id.ll_comment_content_container).performClick();
        idle();
        for (View root : windows()) {
            // An item counts only when it is both found and shown, so a hidden view with the same
            // id in another window is passed over. With no match the test fails, naming the item
            // id.
            if (root.findViewById(item) != null && root.findViewById(item).isShown()) {
                root.findViewById(item).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    @SuppressWarnings("unchecked")
    static List<View> windows() throws Exception {
        // Reads the private list of root views from the framework's WindowManagerGlobal singleton
        // by reflection, which also holds popup windows outside the activity's own content view.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return (List<View>) views.get(instance);
    }

    @Test
    public void theCommentIconOpensTheCommentsAndASentCommentIsStoredAndListed() {
        DownloadTest.onWifi();
        signIn();
        Activity podcast = PodcastScreenTest.openPodcast("Elrinix Weekly");
        PodcastScreenTest.row(podcast.findViewById(R.id.rv_episodes), 0).performClick();
        idle();
        Activity player = follow("the audio player");
        tap(player, R.id.iv_comments);
        Activity comments = follow("the comments");
        // The episode starts with three stored comments.
        waitFor("the comments", () -> ((RecyclerView) comments.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 3);
        assertTrue(commentRow(comments, "Great summary of the year, thanks!") != null);

        type(comments, R.id.et_comments, "Thanks for the recap");
        tap(comments, R.id.btn_send);
        waitFor("the comment on the server", () -> comment("Thanks for the recap") != null);
        RecyclerView list = comments.findViewById(R.id.swipe_target);
        // Sending stores the comment under the signed-in profile and puts it at the top, four rows
        // in all. It also clears the write field.
        waitFor("the new comment listed", () -> list.getAdapter().getItemCount() == 4);
        assertTrue(PodcastScreenTest.texts(PodcastScreenTest.row(list, 0)).contains("Dana Reyes\n"));
        assertTrue(PodcastScreenTest.texts(PodcastScreenTest.row(list, 0)).contains("Thanks for the recap"));
        assertEquals("", ((EditText) comments.findViewById(R.id.et_comments)).getText().toString());
        assertEquals("1", comment("Thanks for the recap").get("profile_id").getAsString());
    }

    @Test
    public void aReplyFromTheMenuAnswersThatComment() throws Exception {
        signIn();
        Activity comments = openComments(false);
        // Reply from the menu changes the hint to name the comment's author and focuses the box.
        // Sending with the keyboard's send action stores the reply with parent id 5001 and then
        // restores the default hint.
        menu(comments, "Great summary", R.id.comment_reply);
        EditText box = comments.findViewById(R.id.et_comments);
        assertEquals("Reply Sam Ortiz:", box.getHint().toString());
        assertTrue(box.hasFocus());
        type(comments, R.id.et_comments, "Same here");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        idle();
        waitFor("the reply on the server", () -> comment("Same here") != null);
        assertEquals("5001", comment("Same here").get("parent_id").getAsString());
        waitFor("the reply listed", () -> commentRow(comments, "Same here") != null);
        assertTrue(PodcastScreenTest.texts(commentRow(comments, "Same here")).contains("@Sam Ortiz: Great summary of the year, thanks!"));
        assertEquals("Leave your comment", box.getHint().toString());
    }

    @Test
    public void aLikeIsStoredAndRememberedAndASecondTapUnlikes() {
        signIn();
        Activity comments = openComments(false);
        View row = commentRow(comments, "Great summary");
        // A like raises the count from 2 to 3. A fresh screen still knows the like, so its next
        // tap unlikes and brings the count back to 2.
        assertEquals("2", PodcastScreenTest.texts(row.findViewById(R.id.tv_liked_count)).trim());
        row.findViewById(R.id.iv_like).performClick();
        waitFor("the like on the server", () -> storedOnServer().getAsJsonArray("comment_likes").size() == 1);
        assertEquals("5001", storedOnServer().getAsJsonArray("comment_likes").get(0).getAsJsonObject().get("comment_id").getAsString());
        waitFor("the new count", () -> "3".equals(PodcastScreenTest.texts(commentRow(comments, "Great summary").findViewById(R.id.tv_liked_count)).trim()));
        comments.finish();

        // A new visit still knows the like, so the heart now unlikes.
        Activity again = openComments(false);
        commentRow(again, "Great summary").findViewById(R.id.iv_like).performClick();
        waitFor("the unlike on the server", () -> storedOnServer().getAsJsonArray("comment_likes").size() == 0);
        waitFor("the count back", () -> "2".equals(PodcastScreenTest.texts(commentRow(again, "Great summary").findViewById(R.id.tv_liked_count)).trim()));
    }

    @Test
    public void blockHidesACommentAndDeleteRemovesOnlyTheUsersOwn() throws Exception {
        signIn();
        Activity comments = openComments(false);
        RecyclerView list = comments.findViewById(R.id.swipe_target);
        // Blocking one of the three comments hides it, leaving two rows. Deleting another user's
        // comment is refused with a toast and changes nothing. Deleting the user's own comment
        // sets deleted_at on the server and leaves one row.
        menu(comments, "Great summary", R.id.comment_block);
        waitFor("the block on the server", () -> storedOnServer().getAsJsonArray("blocks").size() == 1);
        waitFor("the comment hidden", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(null, commentRow(comments, "Great summary"));

        menu(comments, "Agreed.", R.id.comment_delete);
        waitFor("the refusal", () -> "You can only delete your own comments.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(comment("Agreed. The part about the new office was my favourite.").has("deleted_at"));
        assertEquals(2, list.getAdapter().getItemCount());

        menu(comments, "Looking forward", R.id.comment_delete);
        waitFor("the deletion on the server", () -> comment("Looking forward to next year's first episode.").has("deleted_at"));
        waitFor("the comment removed", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void pullingUpLoadsTheNextPage() {
        signIn();
        // 22 new comments plus the three stored ones make 25: the first page shows 20, and one
        // pull loads the other 5.
        for (int i = 1; i <= 22; i++) {
            RetrofitClient.getApi().createComment("1024", "e1024", "Note " + i, null).toBlocking().first();
        }
        Activity comments = openComments(false);
        RecyclerView list = comments.findViewById(R.id.swipe_target);
        assertEquals(20, list.getAdapter().getItemCount());
        pullUp(comments);
        waitFor("the next page", () -> list.getAdapter().getItemCount() == 25);
        // Nothing is left: a further pull asks the server for nothing.
        pullUp(comments);
        assertEquals(25, list.getAdapter().getItemCount());
    }

    /** Scrolls the list to its end and drags it up, as a finger does. */
    static void pullUp(Activity comments) {
        RecyclerView list = comments.findViewById(R.id.swipe_target);
        // Scrolls to the last item first so that the layout sees the list at its end. It then
        // drags the finger 300 px upward, from y 400 to 100 in two moves, before lifting.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        View layout = comments.findViewById(R.id.swipeToLoadLayout);
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, 250, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        idle();
    }

    @Test
    public void theWriteFieldOpensTheScreenWithTheKeyboardUp() {
        signIn();
        Activity comments = openComments(true);
        // With open_keyboard set, the write field has focus and the input method shadow reports
        // the soft keyboard as shown.
        assertTrue(comments.findViewById(R.id.et_comments).hasFocus());
        InputMethodManager imm = (InputMethodManager) app().getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }
}
