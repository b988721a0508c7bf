/*
 * Shows a date-time picker popup that slides in from the top and slides back up when dismissed.
 * The constructor inflates popup_top_date_select, and onViewCreated binds the annotated wheels,
 * buttons and layouts through ButterKnifeUtil. Clicks on cancel, submit and llAll all go to one
 * handler. Callers open the popup against an anchor view with toShow.
 */
package com.ixrelin.multiartplatform.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.ixrelin.multiartplatform.R;
import com.ixrelin.multiartplatform.utils.ButterKnifeUtil;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class TopDateSelectPop extends BasePopupWindow {
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvSelectText)
    TextView tvSelectText;
    @BindView(R.id.timepicker)
    LinearLayout timepicker;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.year)
    WheelView year;
    @BindView(R.id.month)
    WheelView month;
    @BindView(R.id.day)
    WheelView day;

    @BindView(R.id.hour)
    WheelView hour;
    @BindView(R.id.min)
    WheelView min;
    @BindView(R.id.second)
    WheelView second;

    /**
     * Public gravity modes, both defaulting to placement relative to the anchor view.
     */
    public BasePopupWindow.GravityMode horizontalGravityMode = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;
    public BasePopupWindow.GravityMode verticalGravityMode = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;


    public TopDateSelectPop(Context context) {
        super(context);
        // The annotated fields stay null until onViewCreated binds this content view.
        setContentView(createPopupById(R.layout.popup_top_date_select));
    }

    @Override
    public void onViewCreated(View contentView) {
        // Binding fills the annotated fields and wires the click handler. Without it the wheels
        // stay null and no button responds.
        ButterKnifeUtil.bind(this, contentView);
    }

    @OnClick({R.id.btnCancel, R.id.btnSubmit, R.id.llAll})
    void click(View view) {
        // Cancel and submit both just dismiss the popup. llAll is wired to this handler but
        // matches no case, so its click does nothing.
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSubmit:
                dismiss();
                break;
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The popup enters from above the top edge, and the dismiss animation below mirrors this
        // by moving it back upward.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toDismiss();
    }

    /**
     * Shows the popup positioned against the given anchor view.
     */
    public void toShow(View view) {
        this.showPopupWindow(view);
    }
}
