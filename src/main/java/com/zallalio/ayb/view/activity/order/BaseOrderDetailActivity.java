/*
 * Shows one order's details and drives its action buttons, as the view half of a presenter chosen
 * by the order's source channel. initData reads the fromChannel intent extra, asks
 * OrderPresenterFactory for a matching presenter and hands it the intent. That presenter then
 * pushes data back through the show and set methods here, which reveal or hide sections such as
 * the addition module, comment block and time tip. Button clicks go back to the presenter, either
 * through a method named by string and called by reflection, or, for the pay-addition link,
 * through onPayAdditionClick.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.DateUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.model.bean.OrderDetailCellEntity;
import com.zallalio.ayb.model.bean.dto.OrderOCDto;
import com.zallalio.ayb.model.bean.factory.OrderPresenterFactory;
import com.zallalio.ayb.presenter.BaseOrderPresenter;
import com.zallalio.ayb.presenter.adapter.ImagePreviewAdapter;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.OrderDetailView;
import com.zallalio.ayb.widget.SGridView;
import com.zallalio.ayb.widget.order.OrderDetailGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BaseOrderDetailActivity extends BaseActivity implements OrderDetailView {

    @Bind(R.id.txtOrderCode)
    TextView txtOrderCode;

    @Bind(R.id.txtOrderState)
    TextView txtOrderState;

    @Bind(R.id.txtBuyer)
    TextView txtBuyer;

    @Bind(R.id.txtAddress)
    TextView txtAddress;

    @Bind(R.id.viewOrderInfo)
    OrderDetailGroup orderDetailGroup;

    @Bind(R.id.txtTimeTip)
    TextView txtTimeTip;

    @Bind(R.id.btnLeft)
    TextView btnLeft;

    @Bind(R.id.btnRight)
    TextView btnRight;

    @Bind(R.id.llAdditionModule)
    View llAdditionModule;

    @Bind(R.id.rlAdditionInfo)
    View rlAdditionInfo;

    @Bind(R.id.rlPayAddition)
    View rlPayAddition;

    @Bind(R.id.txtAmount)
    TextView txtAmount;

    @Bind(R.id.txtRefund)
    TextView txtRefund;

    @Bind(R.id.txtDisc)
    TextView txtDisc;

    @Bind(R.id.relBottomView)
    View bottonView;

    @Bind(R.id.llOrderContent)
    View llOrderContent;


    @Bind(R.id.txtCommentTime)
    TextView txtCommentTime;

    @Bind(R.id.txtGrade)
    TextView txtGrade;

    @Bind(R.id.txtCommentContent)
    TextView txtCommentContent;

    @Bind(R.id.sgvCommentPic)
    SGridView sgvCommentPic;

    @Bind(R.id.llCommentAnswer)
    View llCommentAnswer;

    @Bind(R.id.txtCommentAnswer)
    TextView txtCommentAnswer;

    @Bind(R.id.llCommentModule)
    LinearLayout llCommentModule;

    /**
     * Set only in initData, and stays null when the channel extra is missing or the factory
     * returns no presenter for it. Button clicks and payAddition dereference it directly, so they
     * rely on initData having found one.
     */
    BaseOrderPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baseorderdetail;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        setTitle(R.string.title_activity_order_detail);
        // A missing or empty channel stops setup here with a toast, before any presenter exists. A
        // channel the factory does not recognise instead reports the same unknown-order-type
        // message through the navigator.
        String fromChannel = getIntent().getStringExtra("fromChannel");
        if (StringUtils.isEmpty(fromChannel)){
            ToastUtils.INSTANCE.show("未知类型订单");
            return;
        }
        presenter = new OrderPresenterFactory().getPresenter(fromChannel,getNavigator(),this);
        if(presenter!=null)
           presenter.init(getIntent());
        else
            getNavigator().showMessage("未知类型订单");
    }

    @Override
    public void showOrderCode(String orderCode, String orderId) {
        // The pair is rendered as "code - id" and passed through Html.fromHtml, so any HTML markup
        // in either value is interpreted rather than shown literally.
        txtOrderCode.setText(Html.fromHtml(String.format("%s - %s", orderCode, orderId)));
    }

    @Override
    public void showOrderState(String stateDesc) {
        txtOrderState.setText(stateDesc);
    }

    @Override
    public void showBuyerInfo(String cname, String phone, String address) {
        txtBuyer.setText(String.format("%s %s", cname, phone));
        txtAddress.setText(address);
    }

    @Override
    public void showDetailCells(List<OrderDetailCellEntity> cells) {
        // A null list leaves the group's existing cells untouched.
        if (cells != null) orderDetailGroup.setCells(cells);
    }

    @Override
    public void showAddition(OrderOCDto.AdditionBean addition, boolean isAllowAppend) {
        // There are three cases. With no addition and no append allowed, nothing happens. A
        // positive total reveals the module with the amount and remark. Allowing append reveals
        // the module with the pay row, regardless of the amount. Nothing here hides these views
        // again.
        if (null == addition && !isAllowAppend) return;
        if (addition != null) {
            // A null total counts as zero and so shows no amount row. For example, a total of
            // 1234.5 is formatted with grouping and two decimals as "1,234.50元", and 0.5 as
            // "0.50元".
            double total = addition.total == null ? 0d : addition.total;
            if (total > 0) {
                llAdditionModule.setVisibility(View.VISIBLE);
                rlAdditionInfo.setVisibility(View.VISIBLE);
                txtAmount.setText(String.format("%s元", new DecimalFormat("###,###,##0.00").format(total)));
                txtDisc.setText(addition.remark);
            }
        }
        if (isAllowAppend) {
            llAdditionModule.setVisibility(View.VISIBLE);
            rlPayAddition.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showComment(Long cdate, String level, String content, final List<String> images, String managerAnswer) {

        llCommentModule.setVisibility(View.VISIBLE);
        txtCommentTime.setText(DateUtils.format(cdate));

        String grade;
        // level must be non-null, because switching on a null String throws NullPointerException.
        // "1", "2" and "3" map to good, neutral and bad ratings, and any other value falls back to
        // good.
        switch (level) {
            case "1":
                grade = "好评";
                break;
            case "2":
                grade = "中评";
                break;
            case "3":
                grade = "差评";
                break;
            default:
                grade = "好评";
                break;
        }
        txtGrade.setText(grade);
        txtCommentContent.setText(content);
        // The picture grid is shown only for a non-empty image list, and tapping a picture opens
        // the image viewer at that position.
        if (images != null && images.size() > 0) {
            sgvCommentPic.setVisibility(View.VISIBLE);
            sgvCommentPic.setAdapter(new ImagePreviewAdapter(images));
            sgvCommentPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cast requires the caller to pass an ArrayList; any other List type fails
                    // with ClassCastException at the first tap.
                    getNavigator().showImages((ArrayList<String>) images, position);
                }
            });
        }

        // A null or empty answer leaves the answer block as it was.
        if (!StringUtils.isEmpty(managerAnswer)){
            llCommentAnswer.setVisibility(View.VISIBLE);
            txtCommentAnswer.setText(managerAnswer);
        }


    }

    @Override
    public void setRightAction(final String action) {
        // Passing null for the left action leaves any existing left listener in place.
        setButtonActions(null, action);
    }




    // Each action is the name of a no-argument presenter method, invoked reflectively on click.
    @Override
    public void setButtonActions(final String leftAction, final String rightAction) {
        // A null action skips that button, which keeps whatever listener it already had.
        // getDeclaredMethod finds only no-argument methods declared directly on the presenter's
        // runtime class, not inherited ones.
        if (leftAction != null) {
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any lookup or invocation failure is printed and swallowed, so an action name
                    // with no matching method makes the button do nothing. An exception thrown by
                    // the presenter method itself arrives here wrapped in
                    // InvocationTargetException.
                    try{
                        Method method = presenter.getClass().getDeclaredMethod(leftAction);
                        method.invoke(presenter);
                    }catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }catch (NoSuchMethodException e){
                        e.printStackTrace();
                    }
                }
            });
        }
        if (rightAction != null) {
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        Method method = presenter.getClass().getDeclaredMethod(rightAction);
                        method.invoke(presenter);
                    }catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }catch (NoSuchMethodException e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void setRightButtonText(String buttonText) {
        // A null left text hides the left button, so setting only the right text leaves the bar
        // with a single button.
        setButtonTexts(null,buttonText);
    }

    @Override
    public void setButtonTexts(String leftText, String rightText) {
        if (null == leftText && null == rightText) {
            bottonView.setVisibility(View.GONE);
        } else {
            bottonView.setVisibility(View.VISIBLE);
            if (null != leftText) {
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText(leftText);
            } else {
                btnLeft.setVisibility(View.GONE);
            }
            if (null != rightText) {
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setText(rightText);
            } else {
                btnRight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setTimeTip(final String timeTips) {
        // A null or empty tip hides the view, so passing an empty string clears a tip shown
        // earlier.
        if (StringUtils.isEmpty(timeTips)) {
            txtTimeTip.setVisibility(View.GONE);
        } else {
            txtTimeTip.setVisibility(View.VISIBLE);
            txtTimeTip.setText(timeTips);
        }
    }

    @Override
    public void showOrderContent() {
        llOrderContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableRightButton() {
        // Only the colour and clickability change. Android's setOnClickListener makes a view
        // clickable again, so calling setButtonActions after this re-enables the right button;
        // this call must come after the actions are set.
        btnRight.setBackgroundColor(ResourceUtils.getColor(R.color.theme_text_gray3));
        btnRight.setClickable(false);
    }

    @OnClick(R.id.txtPayAddition)
    public void payAddition() {
        presenter.onPayAdditionClick();
    }

}
