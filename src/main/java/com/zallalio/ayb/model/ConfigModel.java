/*
 * Fetches the app config and a city's prices, home categories and category service lists through
 * NetworkManager, and records the chosen city and service phone in UserSession. Each request's
 * listener turns a NetworkManager.Error into a ResultCallback answer, mostly through answer, which
 * prefers the ErrorInfo and otherwise sends CODE_UNKNOWN with the error message. Service lists
 * take a longer path: the response blocks go through toItems and addBlock, which turn each block
 * into adapter rows by its style. Those rows are kept in a static map shared by every ConfigModel
 * and handed out as copies by toShell.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.ConfigManager;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.model.bean.CateServiceShell;
import com.zallalio.ayb.model.bean.ContentEntity;
import com.zallalio.ayb.model.bean.HomeBlockEntity;
import com.zallalio.ayb.model.bean.HomeItemListShell;
import com.zallalio.ayb.model.bean.Tag;
import com.zallalio.ayb.model.bean.dto.CityDto;
import com.zallalio.ayb.model.bean.shell.HomeCateShell;
import com.zallalio.ayb.model.bean.shell.PricesShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.presenter.adapter.home.item.ActivityItem;
import com.zallalio.ayb.presenter.adapter.home.item.AdItem;
import com.zallalio.ayb.presenter.adapter.home.item.BannerGroupItem;
import com.zallalio.ayb.presenter.adapter.home.item.BannerItem;
import com.zallalio.ayb.presenter.adapter.home.item.CategoryItem;
import com.zallalio.ayb.presenter.adapter.home.item.DividerItem;
import com.zallalio.ayb.presenter.adapter.home.item.FooterItem;
import com.zallalio.ayb.presenter.adapter.home.item.HeaderItem;
import com.zallalio.ayb.presenter.adapter.home.item.ImageItem;
import com.zallalio.ayb.presenter.adapter.home.item.NoticeItem;
import com.zallalio.ayb.presenter.adapter.home.item.PromoItem;
import com.zallalio.ayb.presenter.adapter.home.item.RecommendItem;
import com.zallalio.ayb.presenter.adapter.home.item.ServiceCardItem;
import com.zallalio.ayb.presenter.adapter.home.item.ServiceGridItem;
import com.zallalio.ayb.presenter.adapter.home.item.ServiceListItem;
import com.zallalio.ayb.presenter.adapter.home.item.ServiceSectionItem;
import com.zallalio.ayb.presenter.adapter.home.item.TagItem;
import com.zallalio.ayb.request.AppConfigRequest;
import com.zallalio.ayb.request.CateServiceListRequest;
import com.zallalio.ayb.request.PriceInfoRequest;
import com.zallalio.ayb.request.ServiceCatesRequest;
import com.zallalio.ayb.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import list.adapter.item.ListItem;

/**
 * 应用配置请求。每次成功的结果都交给 ConfigManager 保存。
 * <p>
 * Also the city's own settings: the chosen city, its prices, its service phone, the home
 * categories and the service list of a category.
 */
public class ConfigModel {

    /**
     * 服务块的样式，决定块变成列表里的哪种行
     */
    private static final String STYLE_BANNER = "banner";
    private static final String STYLE_BANNER_GROUP = "banner_group";
    private static final String STYLE_CATEGORY = "category";
    private static final String STYLE_PROMO = "promo";
    private static final String STYLE_GRID = "grid";
    private static final String STYLE_LIST = "list";
    private static final String STYLE_CARD = "card";
    private static final String STYLE_RECOMMEND = "recommend";
    private static final String STYLE_ACTIVITY = "activity";
    private static final String STYLE_AD = "ad";
    private static final String STYLE_IMAGE = "image";
    private static final String STYLE_NOTICE = "notice";
    private static final String STYLE_TAG = "tag";
    private static final String STYLE_HEADER = "header";
    private static final String STYLE_SECTION = "section";
    private static final String STYLE_DIVIDER = "divider";
    private static final String STYLE_FOOTER = "footer";

    /**
     * 分类服务列表，按 城市/分类 缓存，本次运行有效
     */
    private static final Map<String, List<ListItem>> serviceLists = new HashMap<>();

    /**
     * 请求配置，不关心结果
     */
    public void loadConfig() {
        // Passing null means a success only reaches ConfigManager and a failure is dropped.
        loadConfig(null);
    }

    /**
     * @param callback may be null
     */
    public void loadConfig(final ResultCallback<AppConfig> callback) {
        // The response goes to ConfigManager before the callback runs, and does so even when no
        // callback is given; on failure nothing is saved.
        NetworkManager.getInstance().sendRequest(new AppConfigRequest(), new NetworkManager.OnNetworkResponseListener<AppConfig>() {
            @Override
            public void onResponse(AppConfig response, NetworkManager.Error error) {
                if (error == null) {
                    ConfigManager.getInstance().saveAppConfig(response);
                    if (callback != null) {
                        callback.onSucceed(response);
                    }
                } else if (callback != null) {
                    // A structured ErrorInfo is passed on whole; otherwise the failure is reported
                    // as CODE_UNKNOWN with the error's message, the same mapping answer uses for
                    // the other requests.
                    if (error.errorInfo != null) {
                        callback.onFailed(error.errorInfo);
                    } else {
                        callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                    }
                }
            }
        });
    }

    /**
     * 选定的城市，之后的请求都用它
     */
    public void setCity(CityDto city) {
        // Only hands the city to UserSession; no request is sent here.
        UserSession.setCurrentCity(city);
    }

    /**
     * 城市的客服电话
     */
    public void setServiceTel(String tel) {
        // Like setCity, this only passes the value to UserSession.
        UserSession.setServicePhone(tel);
    }

    /**
     * 城市所有服务的报价，成功后保存
     *
     * @param callback may be null
     */
    public void loadPrices(final String city, final ResultCallback<PricesShell> callback) {
        PriceInfoRequest request = new PriceInfoRequest();
        request.city = city;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<PricesShell>() {
            @Override
            public void onResponse(PricesShell response, NetworkManager.Error error) {
                if (error == null) {
                    // Saving happens only when there was no error, under the city this call was
                    // made with, and before the callback is answered.
                    UserSession.savePrices(city, response);
                }
                // answer tolerates a null callback, so prices can be loaded without one.
                answer(response, error, callback);
            }
        });
    }

    /**
     * 首页的服务分类，连同城市信息
     */
    public void loadCategories(String city, final ResultCallback<HomeCateShell> callback) {
        // Unlike loadPrices, nothing is saved; the response goes straight to answer.
        ServiceCatesRequest request = new ServiceCatesRequest();
        request.city = city;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<HomeCateShell>() {
            @Override
            public void onResponse(HomeCateShell response, NetworkManager.Error error) {
                answer(response, error, callback);
            }
        });
    }

    /**
     * 一个分类下的服务列表：服务块按样式变成列表的行
     *
     * @param useCache true 时本次运行已加载过的列表直接返回，不再请求
     */
    public void requestServiceList(boolean useCache, String city, String cityID, String code,
                                   final ResultCallback<HomeItemListShell> callback) {
        // The cache key joins city and code, e.g. city "c1" and code "k2" give "c1/k2"; cityID is
        // not part of it, so calls differing only in cityID share one entry, and a null city or
        // code becomes the text "null" in the key.
        final String key = city + "/" + code;
        // A hit answers synchronously, before this method returns, and sends no request; with
        // useCache false the request always goes out, but its result still refreshes the cache for
        // later cached calls.
        if (useCache && serviceLists.containsKey(key)) {
            callback.onSucceed(toShell(serviceLists.get(key)));
            return;
        }
        CateServiceListRequest request = new CateServiceListRequest();
        // Null arguments are sent as empty strings, while the cache key above still uses them
        // unchanged.
        request.city = city == null ? "" : city;
        request.cityID = cityID == null ? "" : cityID;
        request.code = code == null ? "" : code;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<CateServiceShell>() {
            @Override
            public void onResponse(CateServiceShell response, NetworkManager.Error error) {
                // On error nothing is cached and the callback gets the failure through answer; the
                // null response is never read there.
                if (error != null) {
                    answer(null, error, callback);
                    return;
                }
                // A null response or null block list yields an empty row list, which is still
                // cached and returned as a success.
                List<ListItem> items = toItems(response == null ? null : response.blocks);
                // The cache keeps this list and the caller gets a copy, so rows a caller adds
                // never reach later cached answers.
                serviceLists.put(key, items);
                callback.onSucceed(toShell(items));
            }
        });
    }

    /**
     * Each answer gets its own list, so a caller may add rows to it.
     */
    private static HomeItemListShell toShell(List<ListItem> items) {
        HomeItemListShell shell = new HomeItemListShell();
        // Only the list is copied; the row objects inside are shared with the cache and with every
        // other answer built from it.
        shell.itemList = new ArrayList<>(items);
        return shell;
    }

    /**
     * Turns the blocks into rows in block order, where one block may give several rows; null
     * blocks are skipped and a null block list gives an empty list. For example, a grid block
     * titled "Hot" with three contents followed by a divider block gives three rows: a header, one
     * grid holding three services, and a divider.
     */
    private static List<ListItem> toItems(List<HomeBlockEntity> blocks) {
        List<ListItem> items = new ArrayList<>();
        if (blocks == null) {
            return items;
        }
        for (HomeBlockEntity block : blocks) {
            if (block != null) {
                addBlock(items, block);
            }
        }
        return items;
    }

    /**
     * Appends the rows for one block to items, choosing them by the block's normalised style.
     */
    private static void addBlock(List<ListItem> items, HomeBlockEntity block) {
        // Trimming and lowercasing lets " Grid " match STYLE_GRID; a null style becomes "", which
        // no case matches, so it ends in the default branch.
        String style = block.style == null ? "" : block.style.trim().toLowerCase();
        // A null content list is replaced by an empty one so every loop below runs without a
        // check; those loops then add no rows, though a titled block still gets its header.
        List<ContentEntity> contents = block.contentList != null ? block.contentList : new ArrayList<ContentEntity>();
        switch (style) {
            case STYLE_BANNER:
                // Each banner entity becomes its own row; without any, the block itself becomes a
                // single banner built from its picture, title and router data.
                if (block.bannerList != null && !block.bannerList.isEmpty()) {
                    for (BannerEntity.BannerListEntity banner : block.bannerList) {
                        items.add(banner(banner));
                    }
                } else {
                    items.add(banner(block.picture, block.title, block.routerData));
                }
                break;
            case STYLE_BANNER_GROUP:
                // A group is always one row, even when empty: bannerList entries come first, then
                // one banner per content item.
                BannerGroupItem group = new BannerGroupItem();
                group.banners = new ArrayList<>();
                if (block.bannerList != null) {
                    for (BannerEntity.BannerListEntity banner : block.bannerList) {
                        group.banners.add(banner(banner));
                    }
                }
                for (ContentEntity content : contents) {
                    group.banners.add(banner(content.picture, content.title, content.routerData));
                }
                items.add(group);
                break;
            case STYLE_CATEGORY:
                // addHeader adds a header row only for a titled block; the category rows follow
                // it.
                addHeader(items, block);
                for (ContentEntity content : contents) {
                    CategoryItem item = new CategoryItem();
                    fillCategory(item, content);
                    items.add(item);
                }
                break;
            case STYLE_PROMO:
                addHeader(items, block);
                for (ContentEntity content : contents) {
                    PromoItem item = new PromoItem();
                    // PromoItem goes through fillCategory, which takes a CategoryItem, and then
                    // also gets the content's tag.
                    fillCategory(item, content);
                    item.tag = content.tag;
                    items.add(item);
                }
                break;
            case STYLE_GRID:
                addHeader(items, block);
                // All contents go into one grid row rather than one row each, after the optional
                // header.
                ServiceGridItem grid = new ServiceGridItem();
                grid.services = new ArrayList<>();
                for (ContentEntity content : contents) {
                    grid.services.add(service(content));
                }
                items.add(grid);
                break;
            case STYLE_CARD:
                addHeader(items, block);
                for (ContentEntity content : contents) {
                    ServiceCardItem item = new ServiceCardItem();
                    item.title = content.title;
                    item.subTitle = content.subtitle;
                    item.image = content.picture;
                    item.routerData = content.routerData;
                    items.add(item);
                }
                break;
            case STYLE_RECOMMEND:
                addHeader(items, block);
                for (ContentEntity content : contents) {
                    RecommendItem item = new RecommendItem();
                    item.title = content.title;
                    item.image = content.picture;
                    item.price = content.price;
                    item.routerData = content.routerData;
                    items.add(item);
                }
                break;
            case STYLE_ACTIVITY:
                // An activity block without contents is itself one activity row with no header;
                // with contents it gets the optional header and one row per content.
                if (contents.isEmpty()) {
                    items.add(activity(block.title, block.picture, block.routerData));
                } else {
                    addHeader(items, block);
                    for (ContentEntity content : contents) {
                        items.add(activity(content.title, content.picture, content.routerData));
                    }
                }
                break;
            case STYLE_AD:
                // Ad and image blocks use only the block's own picture and router data; any
                // contents are ignored.
                AdItem ad = new AdItem();
                ad.image = block.picture;
                ad.routerData = block.routerData;
                items.add(ad);
                break;
            case STYLE_IMAGE:
                ImageItem image = new ImageItem();
                image.image = block.picture;
                image.routerData = block.routerData;
                items.add(image);
                break;
            case STYLE_NOTICE:
                NoticeItem notice = new NoticeItem();
                // The title is shown when not empty, otherwise the description; the footer branch
                // does the same.
                notice.text = StringUtils.isEmpty(block.title) ? block.desc : block.title;
                notice.routerData = block.routerData;
                items.add(notice);
                break;
            case STYLE_TAG:
                // Content tags come first and keep their router data; tags from tagList follow
                // with the title only and null router data. The row is added even when both
                // sources are empty.
                TagItem tagItem = new TagItem();
                tagItem.tags = new ArrayList<>();
                for (ContentEntity content : contents) {
                    tagItem.tags.add(tag(content.title, content.routerData));
                }
                if (block.tagList != null) {
                    for (Tag tag : block.tagList) {
                        tagItem.tags.add(tag(tag.title, null));
                    }
                }
                items.add(tagItem);
                break;
            case STYLE_HEADER:
                // Unlike addHeader, a header block always adds its header, even with an empty
                // title.
                items.add(header(block));
                break;
            case STYLE_SECTION:
                ServiceSectionItem section = new ServiceSectionItem();
                section.title = block.title;
                items.add(section);
                break;
            case STYLE_DIVIDER:
                items.add(new DividerItem());
                break;
            case STYLE_FOOTER:
                FooterItem footer = new FooterItem();
                footer.text = StringUtils.isEmpty(block.title) ? block.desc : block.title;
                items.add(footer);
                break;
            case STYLE_LIST:
            default:
                // Blocks of a style not known here show their services as list rows.
                addHeader(items, block);
                for (ContentEntity content : contents) {
                    // Each content goes through service, so an empty subtitle falls back to the
                    // description.
                    items.add(service(content));
                }
                break;
        }
    }

    /**
     * A titled block starts with its header.
     */
    private static void addHeader(List<ListItem> items, HomeBlockEntity block) {
        // StringUtils.isEmpty decides whether the block is titled, so a null or empty title adds
        // nothing.
        if (!StringUtils.isEmpty(block.title)) {
            items.add(header(block));
        }
    }

    /**
     * The block's subtitle becomes the header's more text, and the router data is the block's, not
     * a content item's.
     */
    private static HeaderItem header(HomeBlockEntity block) {
        HeaderItem header = new HeaderItem();
        header.title = block.title;
        header.more = block.subtitle;
        header.routerData = block.routerData;
        return header;
    }

    /**
     * Reads the entity through its getters and builds the row with the three-argument form, so
     * both banner sources produce the same kind of row.
     */
    private static BannerItem banner(BannerEntity.BannerListEntity banner) {
        return banner(banner.getImage(), banner.getTitle(), banner.getRouterData());
    }

    private static BannerItem banner(String image, String title, String routerData) {
        BannerItem item = new BannerItem();
        item.image = image;
        item.title = title;
        item.routerData = routerData;
        return item;
    }

    /**
     * Shared by category and promo rows so both map picture, title, subtitle and router data the
     * same way.
     */
    private static void fillCategory(CategoryItem item, ContentEntity content) {
        item.image = content.picture;
        item.title = content.title;
        item.subTitle = content.subtitle;
        item.routerData = content.routerData;
    }

    private static ServiceListItem service(ContentEntity content) {
        ServiceListItem item = new ServiceListItem();
        item.title = content.title;
        // An empty subtitle falls back to the description, and the picture becomes the icon.
        item.subTitle = StringUtils.isEmpty(content.subtitle) ? content.desc : content.subtitle;
        item.icon = content.picture;
        item.routerData = content.routerData;
        return item;
    }

    private static ActivityItem activity(String title, String image, String routerData) {
        ActivityItem item = new ActivityItem();
        item.title = title;
        item.image = image;
        item.routerData = routerData;
        return item;
    }

    private static TagItem.Tag tag(String title, String routerData) {
        TagItem.Tag tag = new TagItem.Tag();
        tag.title = title;
        tag.routerData = routerData;
        return tag;
    }

    /**
     * A null callback ends it; no error means success with the response, even a null one; an error
     * prefers its ErrorInfo, else CODE_UNKNOWN with the message.
     */
    private static <T> void answer(T response, NetworkManager.Error error, ResultCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onSucceed(response);
        } else if (error.errorInfo != null) {
            callback.onFailed(error.errorInfo);
        } else {
            callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
        }
    }
}
