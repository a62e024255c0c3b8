/*
 * Pay channel contract: channel list, countdown, getYuEBalance and getBykBalance read back as
 * doubles, and resetAppInfo returning a ChannelsBean.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.dto.PayChannelDto;
import com.zallalio.ayb.model.bean.shell.PayChannelShell;

/**
 * View of ChannelPayActivity, driven by ChannelPayPresenter.
 */
public interface ChannelPayView {

    void showChannels(PayChannelShell shell);

    void showCountdown(boolean timeVisible, String downTime);

    double getYuEBalance();

    double getBykBalance();

    void onShopCartClick();

    PayChannelDto.ChannelsBean resetAppInfo();
}
