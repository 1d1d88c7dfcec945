/*
 * Holds one message from the notification list, parsed through @JsonField keys: id, title,
 * content, a link, two time strings and a read flag. Setters store the value and then notify
 * through the inherited notifyPropertyChanged. The full constructor assigns fields without
 * notifying.
 */
package com.quaralix.eludriver.menumore.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

public class NotificationBean extends BaseBean {

	/**
	 * The bean stores any int in read_flag; nothing here restricts it to these two values.
	 */
	public static final int READ_FLAG_NO = 0;        // 未读
	public static final int READ_FLAG_YES = 1;        // 已读

	@JsonField("id")
	private int id;                // 消息id
	@JsonField("content")
	private String content;        // 消息内容
	@JsonField("title")
	private String title;        // 标题
	@JsonField("url")
	private String url;            // 链接
	@JsonField("create_time")
	private String create_time;    // 时间

	/**
	 * Filled from its own key, separate from create_time; neither string is derived from the other
	 * here.
	 */
	@JsonField("screate_time")
	private String screate_time;

	@JsonField("read_flag")
	private int read_flag;        // 0未读，1已读

	public NotificationBean() {
	}

	/**
	 * Assigns fields directly, so unlike the setters it sends no notifications.
	 */
	public NotificationBean(int id, String content, String title, String url, String create_time, String screate_time, int read_flag) {
		this.id = id;
		this.content = content;
		this.title = title;
		this.url = url;
		this.create_time = create_time;
		this.screate_time = screate_time;
		this.read_flag = read_flag;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
		notifyPropertyChanged(49);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
		notifyPropertyChanged(27);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		notifyPropertyChanged(150);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
		notifyPropertyChanged(161);
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
		notifyPropertyChanged(30);
	}

	public String getScreate_time() {
		return screate_time;
	}

	public void setScreate_time(String screate_time) {
		this.screate_time = screate_time;
		notifyPropertyChanged(125);
	}

	public int getRead_flag() {
		return read_flag;
	}

	/**
	 * Notifies after storing, so switching the flag from 0 to 1 reaches observers without
	 * rebuilding the bean.
	 */
	public void setRead_flag(int read_flag) {
		this.read_flag = read_flag;
		notifyPropertyChanged(109);
	}

	@Override
	public String toString() {
		// read_flag is printed inside quotes although it is an int, so 1 appears as read_flag='1'.
		return "NotificationBean{" +
				"id=" + id +
				", content='" + content + '\'' +
				", title='" + title + '\'' +
				", url='" + url + '\'' +
				", create_time='" + create_time + '\'' +
				", screate_time='" + screate_time + '\'' +
				", read_flag='" + read_flag + '\'' +
				'}';
	}
}
