/*
 * Custom title bar that inflates its own layout and exposes a left button, a right image button, a
 * right text button, an optional second right button and a title. Clicks on the left button, the
 * right button and the right text button go through onClick to one TitleClickListener. The second
 * right button uses a listener passed in by the caller. Setter methods switch images, text and
 * visibility. The right image and text buttons are shown one at a time by setRightBtn and
 * setRightBtnText.
 */
package com.elrinix.app.podcast.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrinix.app.lenovo.R;

/**
 * 自定义标题栏组件
 * 
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

	/** 左侧按钮 */
	public static final int LEFT = 1;
	/** 右侧按钮 */
	public static final int RIGHT = 2;
	/** 标题 */
	public static final int TITLE = 4;

	/** 左侧按钮 */
	public ImageButton leftBtn;
	/** 右侧按钮 */
	public ImageButton rightBtn;
	/** 右侧左边辅助按钮 */
	public ImageButton rightSecondBtn;
	/** 右侧文本按钮 */
	public TextView tvRightButton;
	/** 标题 */
	private TextView titleTv;
	private Context mContext;
	/**
	 * Null until setListener is called; clicks are ignored while it is null.
	 */
	private TitleClickListener listener;

	public TitleBar(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		init();
	}

	private void init() {
		// Attaching the layout to this view is what lets the findViewById calls below find the
		// buttons. The second right button starts hidden until setRightSecondBtn shows it.
		LayoutInflater.from(mContext).inflate(R.layout.title_bar_layout, this,
				true);
		setBackgroundColor(ContextCompat.getColor(mContext, R.color.title_bar_bg));
		setGravity(Gravity.CENTER_VERTICAL);
		leftBtn = (ImageButton) findViewById(R.id.left_btn);
		leftBtn.setOnClickListener(this);
		rightBtn = (ImageButton) findViewById(R.id.right_btn);
		rightBtn.setOnClickListener(this);
		titleTv = (TextView) findViewById(R.id.title_tv);
		tvRightButton = (TextView) findViewById(R.id.tv_right_button);
		tvRightButton.setOnClickListener(TitleBar.this);
		rightSecondBtn = (ImageButton) findViewById(R.id.right_second_btn);
		rightSecondBtn.setVisibility(View.GONE);
	}

	public void enableLeftBtn(boolean enable) {
		leftBtn.setEnabled(enable);
	}

	public void enableRightBtn(boolean enable) {
		rightBtn.setEnabled(enable);
	}

	/**
	 * 隐藏左侧按钮
	 * 
	 */
	public void hideLeftBtn(boolean hide) {
		// Switches only between VISIBLE and GONE. An INVISIBLE button is left as it is for either
		// argument.
		if (hide && leftBtn.getVisibility() == View.VISIBLE) {
			leftBtn.setVisibility(View.GONE);
		} else if(!hide && leftBtn.getVisibility() == View.GONE) {
			leftBtn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏右侧按钮
	 * 
	 */
	public void hideRightBtn(boolean hide) {
		if (hide && rightBtn.getVisibility() == View.VISIBLE) {
			rightBtn.setVisibility(View.GONE);
		} else if(!hide && rightBtn.getVisibility() == View.GONE) {
			rightBtn.setVisibility(View.VISIBLE);
		}
	}

	public void hideRightSecondBtn(boolean hide) {
		// Unlike hideLeftBtn and hideRightBtn, this sets visibility without checking the current
		// value.
		rightSecondBtn.setVisibility(hide ? GONE : VISIBLE);
	}

	/**
	 * 设置标题及左、右两侧按钮
	 * 
	 * @param background_left
	 *            左侧按钮
	 * @param background_right
	 *            右侧按钮
	 * @param strId
	 *            标题
	 */
	public void init(int background_left, int background_right, int strId) {
		// A zero resource id means "keep the current image". The right button is made visible only
		// when given an image, and a zero title id clears the text.
		if (background_left != 0) {
			leftBtn.setImageResource(background_left);
		}
		if (background_right != 0) {
			rightBtn.setVisibility(View.VISIBLE);
			rightBtn.setImageResource(background_right);
		}
		if (strId != 0) {
			titleTv.setText(strId);
		} else {
			titleTv.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		// The right text button is reported as a right click. The listener can tell it apart by
		// v.getId().
		if (v.getId() == R.id.left_btn) {
			listener.onLeftBtnClick(v);
		} else if (v.getId() == R.id.right_btn
				|| v.getId() == R.id.tv_right_button) {
			listener.onRightBtnClick(v);
		}
	}

	public void setDisplay(int display) {
		// Bit flags built from LEFT and RIGHT. Example: LEFT | RIGHT = 3 shows both buttons. TITLE
		// alone, 4, has neither bit set, so both buttons are hidden and the title is untouched.
		if ((display & LEFT) == 0) {
			this.hideLeftBtn(true);
		} else {
			this.hideLeftBtn(false);
		}
		if ((display & RIGHT) == 0) {
			this.hideRightBtn(true);
		} else {
			this.hideRightBtn(false);
		}
	}

	public void setLeftBtn(int background) {
		// Sets the background, whereas init and setRightBtn set the image.
		leftBtn.setBackgroundResource(background);
	}

	public void setLeftBtnText(String text) {
	}

	public void setListener(TitleClickListener listener) {
		this.listener = listener;
	}

	public void setRightBtn(int background) {
		// Shows the image button and hides the text button; setRightBtnText does the reverse.
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setImageResource(background);
		tvRightButton.setVisibility(View.GONE);
	}

	public void setRightBtnText(String text) {
		rightBtn.setVisibility(View.GONE);
		tvRightButton.setVisibility(View.VISIBLE);
		tvRightButton.setText(text);
	}

	public void setRightSecondBtn(int background, OnClickListener l) {
		rightSecondBtn.setVisibility(View.VISIBLE);
		rightSecondBtn.setImageResource(background);
		// Clicks here go to l, not to the TitleClickListener.
		rightSecondBtn.setOnClickListener(l);
	}

	public void setTitle(int strId) {
		// The id is resolved to a string first; an unknown id makes getString throw
		// Resources.NotFoundException.
		String title = this.getResources().getString(strId);
		setTitle(title);
	}

	public void setTitle(String title) {
		titleTv.setText(title);
	}

	public void setTitleColor(int color) {
		titleTv.setTextColor(color);
	}

	public void setTitleSize(int size) {
		// TextView.setTextSize interprets the value in scaled pixels (sp).
		titleTv.setTextSize(size);
	}

	public void setTitleTvMargin(int space) {
		// The cast expects RelativeLayout params on the title view. Calling setLayoutParams again
		// applies the new margins.
		LayoutParams params = (LayoutParams) titleTv.getLayoutParams();
		params.leftMargin = space;
		params.rightMargin = space;
		titleTv.setLayoutParams(params);
	}

	/**
	 * 标题栏上按钮点击监听器
	 * 
	 */
	public interface TitleClickListener {
		/**
		 * Called for the left button.
		 */
		void onLeftBtnClick(View v);

		/**
		 * Called for both the right image button and the right text button.
		 */
		void onRightBtnClick(View v);
	}
}
