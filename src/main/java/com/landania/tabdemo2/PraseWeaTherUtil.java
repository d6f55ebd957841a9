/*
 * Splits one semicolon-separated forecast string into ten named fields, read through getters and
 * setters. The constructor does all the parsing, so the object is complete once built, and the
 * setters only overwrite single fields afterwards.
 */
package com.landania.tabdemo2;

/**
 * 
 * 解析天气预报数据 工具类
 * 
 *
 */
public class PraseWeaTherUtil {

	private String province;// 所在省份
	private String city;// 所在市
	private String time;// 时间
	private String nowDayTemperature;// 今日温度
	private String nowDayWeaTher;// 今日天气
	private String nowDayWeaTher_Detail;// 天气实况
	private String WeaTher_Detail2;// 明日天气
	private String temperature2;// 明日温度
	private String WeaTher_Detail3;// 后天天气
	private String temperature3;// 后天温度

	/**
	 * Removes every "string=" occurrence, then splits on ";" and reads fixed positions. The
	 * highest index read is 18, so at least 19 pieces are needed, or an
	 * ArrayIndexOutOfBoundsException is thrown. split discards trailing empty pieces, so "a;b;;"
	 * gives only two. Positions 2, 3, 7 to 9, 11 and 14 to 16 are not kept.
	 */
	public PraseWeaTherUtil(String result) {
		// 处理result结果
		result = result.replace("string=", "");
		String[] results = result.split(";");

		province = results[0];
		city = results[1];
		time = results[4];
		nowDayTemperature = results[5];
		nowDayWeaTher = results[6];
		nowDayWeaTher_Detail = results[10];
		WeaTher_Detail2 = results[13];
		// For the second and third days, the temperature is read from the position before the
		// weather detail (12 before 13, 17 before 18).
		temperature2 = results[12];
		WeaTher_Detail3 = results[18];
		temperature3 = results[17];

	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getNowDayTemperature() {
		return nowDayTemperature;
	}

	public void setNowDayTemperature(String nowDayTemperature) {
		this.nowDayTemperature = nowDayTemperature;
	}

	public String getNowDayWeaTher() {
		return nowDayWeaTher;
	}

	public void setNowDayWeaTher(String nowDayWeaTher) {
		this.nowDayWeaTher = nowDayWeaTher;
	}

	public String getNowDayWeaTher_Detail() {
		return nowDayWeaTher_Detail;
	}

	public void setNowDayWeaTher_Detail(String nowDayWeaTher_Detail) {
		this.nowDayWeaTher_Detail = nowDayWeaTher_Detail;
	}

	public String getWeaTher_Detail2() {
		return WeaTher_Detail2;
	}

	public void setWeaTher_Detail2(String weaTher_Detail2) {
		WeaTher_Detail2 = weaTher_Detail2;
	}

	public String getTemperature2() {
		return temperature2;
	}

	public void setTemperature2(String temperature2) {
		this.temperature2 = temperature2;
	}

	public String getWeaTher_Detail3() {
		return WeaTher_Detail3;
	}

	public void setWeaTher_Detail3(String weaTher_Detail3) {
		WeaTher_Detail3 = weaTher_Detail3;
	}

	public String getTemperature3() {
		return temperature3;
	}

	public void setTemperature3(String temperature3) {
		this.temperature3 = temperature3;
	}

}
