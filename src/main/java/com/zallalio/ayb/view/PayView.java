/*
 * Gives its presenter calls to fill in payment info together with the channel list response and to
 * deliver the loaded channels. The presenter can also read back the selected channel in either of
 * two forms, a DTO bean or a request entity.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.dto.PayChannelDto;
import com.zallalio.ayb.model.bean.shell.PayChannelShell;
import com.zallalio.ayb.model.bean.shell.PayInfoShell;
import com.zallalio.ayb.request.PayChannelRequest;

/**
 * View of PayActivity, driven by PayPresenter.
 */
public interface PayView {

    void showPayInfo(PayInfoShell shell, PayChannelRequest.Response paymentChannelList);

    void onPayChannelLoaded(PayChannelShell shell);

    PayChannelDto.ChannelsBean getSelectedChannelDto();

    PayChannelRequest.Response.ChannelsEntity getSelectedChannel2();
}
