/*
 * Shows the image attachments of an order module as string rows.
 */
package com.zallalio.ayb.model.bean.order;

import me.drakeet.multitype.MultiTypeAdapter;

import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.order.Provider.AttachmentViewProvider;

import java.util.List;

/**
 * 图片附件Item
 */
public class OrderItemAttachment extends OrderModuleContent {

    private List<String>     attachment;
    private PresenterDisplay display;

    /**
     * Reads attachment and display only when getAdapter runs, so setAttachment must come first or
     * the provider receives nulls.
     */
    @Override
    protected void register(MultiTypeAdapter adapter) {
        adapter.register(String.class, new AttachmentViewProvider(attachment, display));
    }

    public OrderItemAttachment setAttachment(List<String> attachment, PresenterDisplay display) {
        this.attachment = attachment;
        this.display = display;
        return this;
    }
}
