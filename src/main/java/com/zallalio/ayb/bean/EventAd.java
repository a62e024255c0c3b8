/*
 * Describes one promotion or banner entry as a serializable bean: images, text, a link, location
 * fields, an int action code, gift details and validity times. The ACTION_ constants are int codes
 * in three ranges: 0 to 5, 101 to 104, and 200. setAction stores any int, so nothing here ties
 * action to those values. Every other member is a plain accessor with no conversion, so times,
 * prices and the is_open flag stay strings exactly as received.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;

public class EventAd implements Serializable {
	public static final int ACTION_WAP = 0;
	public static final int ACTION_VIP = 1;
	public static final int ACTION_ORDER = 2;
	public static final int ACTION_FIND = 3;
	public static final int ACTION_EVENT = 4;
	public static final int ACTION_MY = 5;
	public static final int ACTION_GZ = 101;
	public static final int ACTION_XW = 102;
	public static final int ACTION_PENGYOU = 103;
	public static final int ACTION_PREFERENTIAL = 104;
	public static final int ACTION_MONEY = 200;
	/**
	 * A fixed version id keeps previously serialized entries loadable after recompiling, as long
	 * as field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private int number ;
	public int getNumber() {
		return number;
	}
	public void setNumber(int number) {
		this.number = number;
	}	
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getImg_url() {
		return img_url;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	private long id;
    /**
     * keyword is public and also has accessors, so it can be changed without going through
     * setKeyword. Both paths write the same field.
     */
    private String summary ;public String keyword;
	private String img_url; 
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public int getServiceProject() {
		return serviceProject;
	}
	public void setServiceProject(int serviceProject) {
		this.serviceProject = serviceProject;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public int getAction() {
		return action;
	}
	public void setAction(int action) {
		this.action = action;
	}

	public String getPrices() {
		return prices;
	}
	public void setPrices(String prices) {
		this.prices = prices;
	}
	public String getBig_img_url() {
		return big_img_url;
	}
	public void setBig_img_url(String big_img_url) {
		this.big_img_url = big_img_url;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getIs_open() {
		return is_open;
	}
	public void setIs_open(String is_open) {
		this.is_open = is_open;
	}


    private String address;
    private int serviceProject;
    private String subject;
    /**
     * Holds one of the ACTION_ codes or any other int; the default is 0, which equals ACTION_WAP.
     */
    private int action;
    private String prices;
	private String big_img_url;
	private String url;
	private String position;
	/**
	 * is_open is a string while is_card below is a boolean; neither is interpreted in this class.
	 */
	private String is_open;

	public String getGift_type() {
		return gift_type;
	}

	public void setGift_type(String gift_type) {
		this.gift_type = gift_type;
	}

	public String getTime_start() {
		return time_start;
	}

	public void setTime_start(String time_start) {
		this.time_start = time_start;
	}


	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	private String gift_type;
	private String time_start;
	private String time_end;
	private String type;


	public String getGift_price() {
		return gift_price;
	}

	public void setGift_price(String gift_price) {
		this.gift_price = gift_price;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getGift_expire_time() {
		return gift_expire_time;
	}

	public void setGift_expire_time(String gift_expire_time) {
		this.gift_expire_time = gift_expire_time;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getExpire_day() {
		return expire_day;
	}

	public void setExpire_day(String expire_day) {
		this.expire_day = expire_day;
	}

	public String getService_project() {
		return service_project;
	}

	public void setService_project(String service_project) {
		this.service_project = service_project;
	}

	public String getUpdated() {
		return updated;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}

	/**
	 * Kept as text, so any arithmetic on it needs the caller to parse it first.
	 */
	private String gift_price;  //价格
	private String content;
	private String gift_expire_time;
	private String expire_day; //礼品使用期限
    /**
     * This is a String, while serviceProject above is an int. They are separate fields with
     * separate accessors, and setting one does not change the other.
     */
    private String service_project;

	public String getTime_end() {
		return time_end;
	}

	public void setTime_end(String time_end) {
		this.time_end = time_end;
	}

	private String updated;
	/**
	 * updated and addtime, like the gift and validity times, are plain strings with no date logic
	 * here.
	 */
	private String addtime;

	public boolean isIs_card() {
		return is_card;
	}

	public void setIs_card(boolean is_card) {
		this.is_card = is_card;
	}

	/**
	 * The boolean is exposed through isIs_card and setIs_card, following the bean naming rule for
	 * a field already prefixed with is.
	 */
	private boolean is_card;


}
