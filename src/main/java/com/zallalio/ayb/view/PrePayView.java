/*
 * Prepayment counterpart of the pay contract: the presenter shows payment info with the channel
 * response, shows the channels and updates a time text. It reads the chosen channel back as either
 * a DTO bean or a request entity.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.dto.PayChannelDto;
import com.zallalio.ayb.model.bean.shell.PayChannelShell;
import com.zallalio.ayb.model.bean.shell.PayInfoShell;
import com.zallalio.ayb.request.PayChannelRequest;

/**
 * View of PrePayActivity, driven by PrePayPresenter.
 */
public interface PrePayView {

    void showPayInfo(PayInfoShell payInfoShell, PayChannelRequest.Response response);

    void showPayChannels(PayChannelShell payChannelShell);

    void showTime(String data);

    PayChannelDto.ChannelsBean getChannelBean();

    PayChannelRequest.Response.ChannelsEntity getSelectedChannel3();

}
