/*
 * Lists the payment channels that the server sends and that the supported array also names, and
 * tracks one selected index into that filtered list. The constructor calls updateChannels, which
 * rebuilds the filtered list and resets the selection. selectItem moves the selection, and getView
 * marks the selected row with its check image. getPayChannel still returns the unfiltered list.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.PayChannelDto;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Payment channels for a recharge, limited to the channels given (e.g. WeiXin, ZhiFuBao, CMB) in
 * the server's order. One channel is selected, at first the server's default when it is offered;
 * with none selected getSelectedChannel gives "NONE".
 */
public class PayChannelAdapter extends BaseAdapter {

    public static final String CHANNEL_NONE = "NONE";

    private final List<String> supported;
    private List<PayChannelDto.ChannelsBean> allChannels = new ArrayList<>();
    private final List<PayChannelDto.ChannelsBean> channels = new ArrayList<>();
    /**
     * An index into channels, with -1 for none. updateChannels resets it, so a choice made through
     * selectItem is replaced whenever new data comes in.
     */
    private int selected = -1;

    public PayChannelAdapter(PayChannelDto payInfo, String[] supported) {
        // A null array supports no channel, so the filtered list stays empty and the selection
        // stays "NONE".
        this.supported = supported != null ? Arrays.asList(supported) : new ArrayList<String>();
        updateChannels(payInfo);
    }

    /**
     * Takes the new channels and selects the server's default among them again.
     */
    public void updateChannels(PayChannelDto payInfo) {
        // Kept as given rather than copied, since getPayChannel hands this list back.
        allChannels = payInfo != null && payInfo.getChannels() != null ? payInfo.getChannels() : new ArrayList<PayChannelDto.ChannelsBean>();
        channels.clear();
        // Reset before the loop, so a default that is missing or filtered out leaves nothing
        // selected.
        selected = -1;
        for (PayChannelDto.ChannelsBean channel : allChannels) {
            // Null entries and unsupported codes are skipped; the rows that are kept stay in the
            // server's order.
            if (channel != null && supported.contains(channel.channel)) {
                channels.add(channel);
                if (payInfo.getDefaultChannel() != null && payInfo.getDefaultChannel().equals(channel.channel)) {
                    // The index is taken after the add, so it points at the row just added. For
                    // example, supported {A, C}, server [A, B, C] and default C give channels [A,
                    // C] and selected 1.
                    selected = channels.size() - 1;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * All channels the server sent, the unsupported ones too.
     */
    public List<PayChannelDto.ChannelsBean> getPayChannel() {
        return allChannels;
    }

    public void selectItem(int position) {
        // Positions out of range are ignored, so only updateChannels can bring the selection back
        // to -1.
        if (position >= 0 && position < channels.size()) {
            selected = position;
            notifyDataSetChanged();
        }
    }

    public String getSelectedChannel() {
        return selected >= 0 ? channels.get(selected).channel : CHANNEL_NONE;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public PayChannelDto.ChannelsBean getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_channel, parent, false);
        }
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
        TextView txtSubTitle = (TextView) convertView.findViewById(R.id.txtSubTitle);
        ImageView ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
        PayChannelDto.ChannelsBean channel = channels.get(position);
        ImageLoader2.load(channel.iconUrl, ivIcon);
        txtTitle.setText(channel.title);
        txtSubTitle.setText(channel.subTitle);
        // An empty subtitle hides its line.
        txtSubTitle.setVisibility(StringUtils.isEmpty(channel.subTitle) ? View.GONE : View.VISIBLE);
        ivCheck.setSelected(position == selected);
        // INVISIBLE keeps the check image's space, so every row has the same layout whether it is
        // selected or not.
        ivCheck.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
