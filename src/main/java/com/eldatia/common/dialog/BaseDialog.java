/*
 * Builds a centered, dimmed dialog from one layout and fills its title, tip image, content area
 * and bottom buttons through setters that return this, so calls can be chained. The constructor
 * looks up every view the setters use, so it must finish before any setter runs. The bottom area
 * works in one of two modes: a left/right button pair, or a single button that setSingleBtnText
 * turns on by hiding the pair's layout. Subclasses append their own view to the content area and
 * may override hideTitleText, which setTitleText also reaches through dynamic dispatch.
 */
package com.eldatia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldatia.common.R;
import com.eldatia.common.utils.UIHelper;

public class BaseDialog extends Dialog {
    protected TextView mTitleTxt;
    protected ImageView mCloseIv;
    private ImageView mTipImage;
    private Button mCancelBtn, mSureBtn;
    private LinearLayout mBottomLayout;
    /**
     * Public and also returned by getContentLayout, so callers can change the content views
     * without going through the setters.
     */
    public LinearLayout mContentLayout;
    private View mLineView;
    protected Button mSingleBtn;

    public BaseDialog(Context context) {
        super(context, R.style.CitySelectDialogStyle);
        setContentView(R.layout.dialog_base);
        mTitleTxt = findViewById(R.id.txt_dialog_title);
        mTitleTxt.getPaint().setFakeBoldText(true);
        mTipImage = findViewById(R.id.img_dialog_tip);
        mCloseIv = findViewById(R.id.id_iv_close);
        mLineView = findViewById(R.id.view_layout_line0);
        mCancelBtn = findViewById(R.id.btn_bottom_cancel);
        mSureBtn = findViewById(R.id.btn_bottom_sure);
        mSingleBtn = findViewById(R.id.btn_single);
        mSingleBtn.getPaint().setFakeBoldText(true);
        mContentLayout = findViewById(R.id.layout_bottom_content);
        mBottomLayout = findViewById(R.id.layout_dialog_bottom);
        //屏幕中心
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        //望布局后面的控件颜色
        params.dimAmount = 0.3f;
        // Multiplying before dividing keeps integer precision: a 1080-pixel display gives 1080 * 3
        // / 4 = 810 pixels.
        params.width = UIHelper.getDisplayWidth() * 3 / 4;
        params.windowAnimations = R.style.CitySelectDialogAnimation;
        getWindow().setAttributes(params);
        // dimAmount only darkens what lies behind the window while this flag is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Null or empty text hides the title instead of clearing it. A later non-empty call sets the
     * text but leaves the title hidden until showTitleText runs. In a subclass that overrides
     * hideTitleText, the empty case runs the override.
     */
    public BaseDialog setTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mTitleTxt.setText(text);
        } else {
            hideTitleText();
        }
        return this;
    }

    /**
     * Unlike the String overload, this one never hides the title.
     */
    public BaseDialog setTitleText(int textRes) {
        mTitleTxt.setText(textRes);
        return this;
    }

    public BaseDialog hideTitleText() {
        if (mTitleTxt != null) {
            if (mTitleTxt.getVisibility() == View.VISIBLE) {
                mTitleTxt.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * 显示标题文字
     */
    public BaseDialog showTitleText() {
        if (mTitleTxt != null) {
            mTitleTxt.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Also makes the tip image visible; nothing in this class hides it again.
     */
    public BaseDialog setContentImageRes(int resId) {
        mTipImage.setVisibility(View.VISIBLE);
        mTipImage.setImageResource(resId);
        return this;
    }

    /**
     * Inflates straight into the content layout, so each call appends after earlier content rather
     * than replacing it.
     */
    public BaseDialog setContent(int layoutId) {
        View.inflate(getContext(), layoutId, mContentLayout);
        return this;
    }

    public BaseDialog setContent(View layoutView) {
        if (layoutView != null) {
            mContentLayout.addView(layoutView);
        }
        return this;
    }

    /**
     * The padding is removed from the whole content layout, so content added earlier moves as
     * well.
     */
    public BaseDialog setContentNotPadding(View layoutView) {
        if (layoutView != null) {
            mContentLayout.setPadding(0, 0, 0, 0);
            mContentLayout.addView(layoutView);
        }
        return this;
    }

    /**
     * This overloads rather than overrides Dialog.setOnCancelListener because it takes a
     * View.OnClickListener: it handles clicks on the left button, not the dialog's cancel event.
     */
    public BaseDialog setOnCancelListener(View.OnClickListener cancelListener) {
        mCancelBtn.setOnClickListener(cancelListener);
        return this;
    }

    public BaseDialog setOnSureListener(View.OnClickListener sureListener) {
        mSureBtn.setOnClickListener(sureListener);
        return this;
    }

    public BaseDialog setLeftBtnText(String text) {
        mCancelBtn.setText(text);
        return this;
    }

    public BaseDialog setLeftBtnTextColor(int color) {
        mCancelBtn.setTextColor(color);
        return this;
    }

    public BaseDialog setLeftBtnText(int text) {
        mCancelBtn.setText(text);
        return this;
    }

    public BaseDialog setRightBtnText(String text) {
        mSureBtn.setText(text);
        return this;
    }

    public BaseDialog setRightBtnTextColor(int color) {
        mSureBtn.setTextColor(color);
        return this;
    }

    public BaseDialog setRightBtnText(int text) {
        mSureBtn.setText(text);
        return this;
    }

    public BaseDialog setSingleBtnTextColor(int color) {
        mSingleBtn.setTextColor(color);
        return this;
    }

    /**
     * Switches to single-button mode. The listener set here only dismisses and replaces any
     * earlier one, so setOnSingleBtnListener has to be called after this to take effect.
     */
    public BaseDialog setSingleBtnText(String textRes) {
        mSingleBtn.setVisibility(View.VISIBLE);
        mSingleBtn.setText(textRes);
        mSingleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // hideBottomLayout also hides view_layout_line, so the next line must come after it to
        // show that line again.
        hideBottomLayout();
        findViewById(R.id.view_layout_line).setVisibility(View.VISIBLE);
        return this;
    }

    public void setOnSingleBtnListenerByShop(View.OnClickListener singleListener) {
        mSingleBtn.setOnClickListener(singleListener);
    }

    public BaseDialog setOnSingleBtnListener(View.OnClickListener singleListener) {
        mSingleBtn.setOnClickListener(singleListener);
        return this;
    }

    public LinearLayout getContentLayout() {
        return mContentLayout;
    }

    /**
     * Only the button pair and its two divider views are hidden; the single button keeps its own
     * visibility.
     */
    public BaseDialog hideBottomLayout() {
        findViewById(R.id.view_layout_line).setVisibility(View.GONE);
        findViewById(R.id.view_dialog_spliter).setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
        return this;
    }

    /**
     * 显示右上角关闭键
     */
    public void onVisibleCloseBtn() {
        mCloseIv.setVisibility(View.VISIBLE);
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The splitter view is hidden whatever value is passed, even View.VISIBLE, and neither button
     * setter shows it again.
     */
    public void setCancelBtnVisibility(int visibility) {
        findViewById(R.id.view_dialog_spliter).setVisibility(View.GONE);
        mCancelBtn.setVisibility(visibility);
    }

    public void setSureBtnVisibility(int visibility) {
        findViewById(R.id.view_dialog_spliter).setVisibility(View.GONE);
        mSureBtn.setVisibility(visibility);
    }

    public void visibleTitleLine(){
        mLineView.setVisibility(View.VISIBLE);
    }

}
