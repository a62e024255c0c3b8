/*
 * Shows one hero on an order: avatar, name, optional origin/age detail and star rating, either a
 * call button or a rate percentage, and an optional benefit badge on the avatar. initView finds
 * the child views once. bindShellWithType and bindHero then set content and visibility from the
 * data. bindShell, setHero and bind all forward to bindShellWithType with TYPE_NORMAL. The call
 * button dials the hero's phone when a SIM is present, and tapping the avatar area sends the
 * benefit title and details to the listener.
 */
package com.zallalio.ayb.widget.hero;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ClipboardUtils;
import com.zallalio.ayb.util.HeroUtil;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.model.bean.dto.HeroDto;
import com.zallalio.ayb.model.bean.shell.HeroShell;

public class HeroOrderCell extends LinearLayout {

    /**
     * 保洁师傅原始样子
     */
    public static final int TYPE_NORMAL = 1;

    /**
     * 保洁师傅显示为分数样式
     */
    public static final int TYPE_GRADE = 2;

    /**
     * Receives the benefit title and details when the avatar area is tapped.
     */
    public interface BenefitClickListener {
        void onBenefitClick(String title, String content);
    }

    /**
     * May be null, in which case an avatar tap does nothing. It is read when the tap happens, so
     * it can be set before or after binding.
     */
    private BenefitClickListener benefitClickListener;

    private RelativeLayout avatarLayout;
    private ImageView avatar;
    private ImageView benefit;
    private TextView name;
    private TextView detail;
    private TextView grade;
    private RatingBar starBar;
    private ImageButton callButton;

    public HeroOrderCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HeroOrderCell(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated straight into this cell. The lookups below depend on these ids
        // existing in include_order_hero.
        LayoutInflater.from(context).inflate(R.layout.include_order_hero, this, true);

        avatarLayout = (RelativeLayout) this.findViewById(R.id.avatarLayout);
        avatar = (ImageView) this.findViewById(R.id.avatar);
        benefit = (ImageView) this.findViewById(R.id.benefit);
        name = (TextView) this.findViewById(R.id.name);
        detail = (TextView) this.findViewById(R.id.detail);
        grade = (TextView) this.findViewById(R.id.grade);
        starBar = (RatingBar) this.findViewById(R.id.starBar);
        callButton = (ImageButton) this.findViewById(R.id.call);
    }

    public void setBenefitClickListener(BenefitClickListener benefitClickListener) {
        this.benefitClickListener = benefitClickListener;
    }

    /**
     * 绑定数据
     *
     * @param shell     数据
     * @param orderType 订单类型，保洁订单（AYB_BAOJIE）显示详情和星级，其他订单不显示
     */
    public void bindShell(HeroShell shell, String orderType) {
        // TYPE_NORMAL shows the call button instead of the rate percentage.
        bindShellWithType(shell, orderType, TYPE_NORMAL);
    }

    /**
     * Same as bindShell.
     */
    public void setHero(HeroShell shell, String orderType) {
        bindShell(shell, orderType);
    }

    /**
     * Same as bindShell.
     */
    public void bind(HeroShell shell, String orderType) {
        bindShell(shell, orderType);
    }

    /**
     * 绑定数据，多加了保洁师傅显示的样式
     *
     * @param shell     数据
     * @param orderType 订单类型，保洁订单（AYB_BAOJIE）显示详情和星级，其他订单不显示
     * @param type      保洁师傅原始样子{@link #TYPE_NORMAL}.保洁师傅显示为分数样式{@link #TYPE_GRADE}
     */
    public void bindShellWithType(HeroShell shell, String orderType, int type) {
        // shell and its hero are dereferenced with no null check, so both must be non-null.
        final HeroDto hero = shell.hero;
        ImageLoader2.load(getContext(), hero.getImg(), avatar);
        name.setText(hero.getName());
        // Only the exact string AYB_BAOJIE shows the detail and stars. Any other value hides them,
        // including null, because the equals call is made on the constant.
        if ("AYB_BAOJIE".equals(orderType)) {
            detail.setVisibility(View.VISIBLE);
            starBar.setVisibility(View.VISIBLE);
            // Each %1s sets a minimum width of one, so an empty origin or age text becomes a
            // single space rather than nothing.
            detail.setText(String.format("%1s%2s%3s", HeroUtil.getOriginText(hero), getResources().getString(R.string.symbol_blank_double), HeroUtil.getAgeText(hero)));
            starBar.setRating(hero.getStar());
        } else {
            detail.setVisibility(View.GONE);
            starBar.setVisibility(View.GONE);
        }
        // In grade mode the call button is hidden and the text is the rate string, the grade, then
        // the percent symbol. For example, a grade of 98 gives rate + "98" + percent.
        if (type == TYPE_GRADE) {
            callButton.setVisibility(View.GONE);
            grade.setVisibility(VISIBLE);
            grade.setText(String.format("%s%s%s", getResources().getString(R.string.rate), hero.getGrade(), getResources().getString(R.string.symbol_percent)));
        } else {
            callButton.setVisibility(View.VISIBLE);
            grade.setVisibility(GONE);
        }
        // An empty or null phone hides the button even in normal mode, overriding the branch
        // above.
        if (TextUtils.isEmpty(hero.getPhone())) {
            callButton.setVisibility(GONE);
        }
        // hero is final so the listener can capture it. The phone is checked again at click time.
        callButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(hero.getPhone())) {
                    // Without a SIM the app shows a toast asking the user to check the SIM card
                    // instead of dialing.
                    if (ClipboardUtils.hasSimCard()) {
                        ClipboardUtils.callPhone(getContext(), hero.getPhone());
                    } else {
                        ToastUtils.INSTANCE.show("请检查sim卡");
                    }
                }
            }
        });

        // The badge and avatar click are reset first, so rebinding a hero with no benefit clears
        // whatever an earlier bind set.
        benefit.setVisibility(GONE);
        avatarLayout.setOnClickListener(null);
        final HeroDto.BenefitAyi benefitAyi = hero.getBenefitAyi();
        if (benefitAyi != null) {
            final String url = benefitAyi.getUrl();
            final String title = benefitAyi.getTitle();
            final String details = benefitAyi.getDetails();
            // The badge image appears only when a URL is present.
            if (!TextUtils.isEmpty(url)) {
                benefit.setVisibility(View.VISIBLE);
                ImageLoader2.load(getContext(), url, benefit);
            }

            // The avatar tap is enabled when either the title or the details is non-empty, even if
            // no badge image is shown.
            if ((!TextUtils.isEmpty(title)) || (!TextUtils.isEmpty(details))) {
                avatarLayout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (benefitClickListener != null)
                            benefitClickListener.onBenefitClick(title, details);
                    }
                });
            }
        }
    }

    /**
     * 绑定数据，多加了保洁师傅显示的样式
     *
     * @param hero 数据
     * @param type 保洁师傅原始样子{@link #TYPE_NORMAL}.保洁师傅显示为分数样式{@link #TYPE_GRADE}
     */
    public void bindHero(HeroDto hero, int type) {
        // Unlike bindShellWithType, this sets the detail and stars without changing their
        // visibility, builds the detail from the raw origin and age plus a literal age suffix, and
        // leaves the avatar click listener unchanged. The final copy lets the call listener
        // capture the hero.
        final HeroDto finalHero = hero;
        ImageLoader2.load(getContext(), hero.getImg(), avatar);
        name.setText(hero.getName());
        detail.setText(String.format("%s%s%s岁", hero.getOrigin(), getResources().getString(R.string.symbol_blank_double), hero.getAge()));
        starBar.setRating(hero.getStar());
        if (type == TYPE_GRADE) {
            callButton.setVisibility(View.GONE);
            grade.setVisibility(VISIBLE);
            grade.setText(String.format("%s%s%s", getResources().getString(R.string.rate), hero.getGrade(), getResources().getString(R.string.symbol_percent)));
        } else {
            callButton.setVisibility(View.VISIBLE);
            grade.setVisibility(GONE);
        }
        // As in bindShellWithType, a missing phone hides the call button whatever the type.
        if (TextUtils.isEmpty(finalHero.getPhone())) {
            callButton.setVisibility(GONE);
        }
        callButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(finalHero.getPhone())) {
                    if (ClipboardUtils.hasSimCard()) {
                        ClipboardUtils.callPhone(getContext(), finalHero.getPhone());
                    } else {
                        ToastUtils.INSTANCE.show("请检查sim卡");
                    }
                }
            }
        });

        // The benefit badge is hidden every time; this method never shows it.
        benefit.setVisibility(GONE);
    }
}
