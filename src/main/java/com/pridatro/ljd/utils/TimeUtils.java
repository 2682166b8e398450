/*
 * Turns timestamps and date strings into display text, and some date strings back into
 * milliseconds. Nearly every method that formats or parses builds a new SimpleDateFormat on each
 * call, using the device's default time zone, so the methods share no state and need no call
 * order. Inputs come in two units: getTimeStr, getChatTimeStr, getStringToDate and getStandardDate
 * take seconds, while the timedate, timeDateStyle and timeTodate families take milliseconds. The
 * relative labels from getCreateTime, getStandardDate, getTimeStr, getChatTimeStr and
 * getRongyunMessageDate are measured against the clock at the moment of the call. getJson stands
 * apart and reads an asset file into one string.
 */
package com.pridatro.ljd.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds only static helpers and no fields.
 */
public class TimeUtils {
	
	//相对创建时间
	public static String getCreateTime(String createTime) {
		// Null or empty input gives an empty string rather than a label.
		if (TextUtils.isEmpty(createTime)) {
			return "";
		}
		long time = 	0;
		try {
			// createTime must be a decimal millisecond timestamp; anything that cannot be parsed
			// is logged and gives an empty string.
			time = Long.valueOf(createTime);
		} catch (Exception e) {
			Applog.e(e);
			return "";
		}

		Calendar calendar = Calendar.getInstance();
		long newTime = calendar.getTimeInMillis();
		// timeSpace is the elapsed milliseconds; hour is whole hours and minute is the minutes
		// left over within that hour, so for example a gap of 5,400,000 ms gives hour 1 and minute
		// 30.
		long timeSpace = newTime - time;
		long hour = timeSpace / (1000 * 60 * 60);
		long minute = (timeSpace - hour * (60 * 60 * 1000))/(60*1000);
		// A timestamp in the future gives a negative gap, so hour and minute are both below 1 and
		// the just-now label is returned.
		if (hour < 1) {
			if (minute < 1) {
				return "刚刚";
			}else if(minute < 60 ) {
				return minute + "分钟前";
			}else {
				return timeDateStyle7(time);
			}
		} else if (hour < 24) {
			return hour + "小时前";
		}else if(hour < 48) {
			return "昨天";
		}
		return timeDateStyle7(time);

	}
	
	/**
	 * 获取时间差
	 * @param time 开始时间
	 * @param endTime 结束时间
	 * @return
	 */
	public static String getTimeDifference(String time, String endTime) {
		// Stays empty if either string fails to parse as yyyy-MM-dd HH:mm.
		String pay_time = "";
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date;
		long to = 0;
		long from = 0;
		try {
			date = fmt.parse(time);
			to = date.getTime();
			date = fmt.parse(endTime);
			from = date.getTime(); 
			long offset = from - to; // 用来保存 时分秒的差值
			// Division truncates toward zero, so 4 days and 23 hours gives 4 and only five full
			// days or more returns the expired text; an endTime earlier than time gives zero or a
			// negative count with the day suffix.
			long days = offset / (1000 * 60 * 60 * 24);// 两个时间相差的天数
			if (days >= 5) {
				pay_time = "已过期";
			} else {
				pay_time = days + "天过期";
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return pay_time;
	}
	public static long getTimeDifference2(long time, long endTime) {
		long days = 0;
		// Both values are milliseconds; Math.abs removes the sign, so argument order does not
		// matter, and 1 day 23 hours apart returns 1.
		long offset = time - endTime; // 用来保存 时分秒的差值
		days = offset / (1000 * 60 * 60 * 24);// 两个时间相差的天数
		long h = offset / (1000 * 60 * 60 );
		long m = offset / (1000 * 60 );
		long s = offset / (1000);


			String  s1 = h +"";
		        return Math.abs(days);
	}

	/**
	 * 获取时间差（小时）
	 * @param time 开始时间
	 * @param endTime 结束时间
	 * @return
	 */
	public static String getTimeDifferences(String time, String endTime) {
		String pay_time = "";
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date;
		long to = 0;
		long from = 0;
		try {
			date = fmt.parse(time);
			to = date.getTime();
			date = fmt.parse(endTime);
			from = date.getTime();
			long offset = from - to; // 用来保存 时分秒的差值
			long days = offset / (1000 * 60 * 60 * 24);// 两个时间相差的天数
			long h = offset / (1000 * 60 * 60 );
			long m = offset / (1000 * 60 );
			long s = offset / (1000);
           // Whole hours between the two parsed times, truncated toward zero, as text; 10:00 to
           // 12:59 on the same day gives 2, and a parse failure leaves it empty.
           pay_time = h + "";

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return pay_time;
	}
	/**
	 * 来处理60秒格式返回00：00
	 * @param seconds 60秒格式
	 * @return
	 */
	public static String getTime(int seconds){
		String time = "";
		// Negative input also lands in this first branch.
		if (seconds < 10) {
			time = "00:0" + seconds;
		} else if (seconds < 60) {
			time = "00:" + seconds;
		}else if (seconds < 60*60) {
			int minutes = seconds/60;
			int surplus = seconds - minutes*60;
			if (minutes < 10) {
				if (surplus < 10) {
					time = "0"+minutes+":0"+surplus;
				}else {
					time = "0"+minutes+":"+surplus;
				}
			}else {
				if (surplus < 10) {
					time = ""+minutes+":0"+surplus;
				}else {
					time = ""+minutes+":"+surplus;
				}	
			}
		}else {
			// An hour or more gives hh:mm:ss; hours are padded to two digits but not capped, so
			// 3725 seconds gives 01:02:05.
			int hour = seconds/3600;
			int minutes = (seconds - hour*3600)/60;
			int surplus = (seconds - hour*3600) - minutes*60;
			
			if (hour < 10) {
				if (minutes < 10) {
					if (surplus < 10) {
						time = "0"+hour+":0"+minutes+":0"+surplus;
					}else {
						time = "0"+hour+":0"+minutes+":"+surplus;
					}
				}else {
					if (surplus < 10) {
						time = "0"+hour+":"+minutes+":0"+surplus;
					}else {
						time = "0"+hour+":"+minutes+":"+surplus;
					}
				}
			}else {
				if (minutes < 10) {
					if (surplus < 10) {
						time = ""+hour+":0"+minutes+":0"+surplus;
					}else {
						time = ""+hour+":0"+minutes+":"+surplus;
					}
				}else {
					if (surplus < 10) {
						time = ""+hour+":"+minutes+":0"+surplus;
					}else {
						time = ""+hour+":"+minutes+":"+surplus;
					}
				}	
			}
		}
		return time;
	}
	public static String getTimeStr(long time) {
		// time is in seconds; zero gives an empty string.
		if (time == 0) {
			return "";
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time * 1000);//time 为秒级时间戳
		Date mydate = calendar.getTime();
		
		Calendar curCal = Calendar.getInstance();
		// curCal is today at 23:59 with the current seconds and milliseconds kept, so anything
		// later than that counts as a coming day and shows the full date.
		curCal.set(Calendar.HOUR_OF_DAY, 23);
		curCal.set(Calendar.MINUTE, 59);
		if(curCal.before(calendar)) {
			//今日23点59之后
			return new SimpleDateFormat("yyyy年MM月dd日").format(mydate);
		}else {
			// Reset to today's midnight; a time after it shows only the clock time.
			curCal.set(Calendar.HOUR_OF_DAY, 0);
			curCal.set(Calendar.MINUTE, 0);
			curCal.set(Calendar.SECOND, 0);
			curCal.set(Calendar.MILLISECOND, 0);
			if(curCal.before(calendar)) {
				//今天
				return new SimpleDateFormat("HH:mm").format(mydate);
			}else {
				// Moves back to yesterday's midnight; a time after it falls on yesterday.
				curCal.add(Calendar.DAY_OF_MONTH, -1);
				if(curCal.before(calendar)) {
					//昨天
					curCal.set(Calendar.DAY_OF_MONTH, 1);
					// Calendar months start at 0, so with day 1 this is January 1 of yesterday's
					// year; on January 1 itself that is the previous year, so dates from the
					// previous year still show only month and day.
					curCal.set(Calendar.MONTH, 0);
					if(curCal.before(calendar)) {
						return new SimpleDateFormat("M月d日").format(mydate);
					}else {
						return new SimpleDateFormat("yyyy年MM月dd日").format(mydate);
					}
				}else {
					curCal.set(Calendar.DAY_OF_MONTH, 1);
					curCal.set(Calendar.MONTH, 0);
					if(curCal.before(calendar)) {
						//今年
						return new SimpleDateFormat("M月d日").format(mydate);
					}else {
						//去年之前
						return new SimpleDateFormat("yyyy年MM月dd日").format(mydate);
					}
				}
			}
		}
	}

	/**
	 * 获取当前时间的秒级时间戳
	 * @return
     */
	public static String getCurrentTime_Today() {
		// Formats the current time and parses it back, which drops the milliseconds, then keeps
		// the first ten characters of the millisecond value; 1700000000000 becomes 1700000000, the
		// seconds. A parse failure returns null.
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd-HH-mm-ss");
		Date date = new Date();
		String currentTime = sdf.format(date);
		String data = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
		try {
			data =  String.valueOf(format.parse(currentTime).getTime()).substring(0,10);//返回时间戳
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;

	}

	public static String getChatTimeStr(long time) {
		if (time == 0) {
			return "";
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time * 1000);//time 为秒级时间戳
		Date mydate = calendar.getTime();

		// Unlike getTimeStr, the future cutoff here is the current moment rather than today at
		// 23:59.
		Calendar curCal = Calendar.getInstance();
		if(curCal.before(calendar)) {
			//晚于当前时间
			return new SimpleDateFormat("yyyy年MM月dd日").format(mydate);
		}else {
			curCal.set(Calendar.HOUR_OF_DAY, 0);
			curCal.set(Calendar.MINUTE, 0);
			curCal.set(Calendar.SECOND, 0);
			curCal.set(Calendar.MILLISECOND, 0);
			if(curCal.before(calendar)) {
				//今天
				return new SimpleDateFormat("HH:mm").format(mydate);
			}else {
				// Yesterday's midnight; times between it and today's midnight get the yesterday
				// prefix and the clock time.
				curCal.add(Calendar.DAY_OF_MONTH, -1);
				if(curCal.before(calendar)) {
					//昨天
					return "昨天 "+new SimpleDateFormat("HH:mm").format(mydate);
				}else {
					// January 1 of yesterday's year: dates from that point on show month, day and
					// time, and older ones also show the year.
					curCal.set(Calendar.DAY_OF_MONTH, 1);
					curCal.set(Calendar.MONTH, 0);
					if(curCal.before(calendar)) {
						return new SimpleDateFormat("M月d日 HH:mm").format(mydate);
					}else {
						return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(mydate);
					}
				}
			}
		}
	}
	public static String getStandardDate(String timeStr) {

		StringBuffer sb = new StringBuffer();
		String prefix = "";
		// Both the current time and timeStr are in seconds.
		long t = System.currentTimeMillis() / 1000;

		try {
			long time = t - Long.parseLong(timeStr);

			// month counts 30-day months, and days, hours and minutes split the rest of the gap;
			// 90000 seconds gives 1 day and 1 hour, and the text 1天前, since only the largest
			// non-zero unit is shown.
			long month = time / (60 * 60 * 24 * 30);
			long days = time / (60 * 60 * 24);
			long hours = (time - days * (60 * 60 * 24)) / (60 * 60);
			long minutes = (time - days * (60 * 60 * 24) - hours * (60 * 60)) / (60);
			
			if (month > 0) {
				sb.append(month).append("月");
				prefix = "前";
			}else if (days > 0) {
				sb.append(days).append("天");
				prefix = "前";
			} else if (hours > 0) {
				sb.append(hours).append("小时");
				prefix = "前";
			} else {
				// A gap under one minute gives 0分钟前.
				sb.append(minutes).append("分钟");
				prefix = "前";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// If timeStr is not a number, the catch leaves sb and prefix empty and an empty string
		// comes back.
		return sb.append(prefix).toString();
	}

	public static String getStringToDate(String time) {
		// hh is the 12-hour field and the pattern has no AM/PM marker, so 1 am and 1 pm format the
		// same.
		SimpleDateFormat formatter = new SimpleDateFormat("hh:mm:ss");
		long lcc = Long.valueOf(time);
		// time is in seconds and must fit in an int; a non-numeric or out-of-range value throws
		// NumberFormatException to the caller.
		int i = Integer.parseInt(time);
		String times = formatter.format(new Date(i * 1000L));
		return times;
	}

	public static String timedate(String time) {
		if(time == null)
			return  "";
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// time is in milliseconds; a non-numeric string throws NumberFormatException to the
		// caller.
		long lcc = Long.valueOf(time);
		long times = (long) (lcc*1L);

		return sdr.format(new Date(times));
	}
	public static String timeDateStyle(String time) {
		if(time == null)
			return  "";
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd");
		Long lcc = Long.parseLong(time);
		long times =  lcc*1L;

		return sdr.format(new Date(times));
	}

	public static String timeDateStyle(long time) {
		// Zero gives an empty string; any other value is treated as milliseconds.
		if(time == 0)
			return  "";
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd");
		Long lcc = time;
		long times =  lcc*1L;

		return sdr.format(new Date(times));
	}

	public static String timeDateStyle2(long time) {
		if(time == 0)
			return  "";
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd HH:mm:ss");

		return sdr.format(new Date(time));
	}

	public static String timeDateStyle4(long time) {
		if(time == 0)
			return  "";
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd HH:mm");
		return sdr.format(new Date(time));
	}

	public static String timeDateStyle5(long time) {
		if(time == 0)
			return  "";
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd");
		return sdr.format(new Date(time));
	}

	public static String timeDateStyle6(long time) {
		if(time == 0)
			return  "";
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdr.format(new Date(time));
	}

	public static String timeDateStyle7(long time) {
		if(time == 0)
			return  "";
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
		return sdr.format(new Date(time));
	}

	public static String timeDateStyle8(long time) {
		if(time == 0)
			return  "";
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		return sdr.format(new Date(time));
	}

	public static String timeDateStyle3(String time) {
		// Unlike the similar methods, any failure here gives an empty string instead of throwing.
		try {
			if(time == null)
				return  "";

			SimpleDateFormat sdr = new SimpleDateFormat("HH:mm:ss");
			Long lcc = Long.valueOf(time);
			return sdr.format(new Date(lcc));

		}catch (Exception e){
			return  "";
		}

	}


	public static String timeDateStyle_str(String time) {
		if(time == null)
			return  "";
		SimpleDateFormat sdr = new SimpleDateFormat("HH:mm");
		Long lcc = Long.parseLong(time);
		long times =  lcc*1L;

		return sdr.format(new Date(times));
	}


	public static String timeDateStyle_str2(String time) {
		if(time == null)
			return  "";
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		Long lcc = Long.parseLong(time);
		long times =  lcc*1L;

		return sdr.format(new Date(times));
	}

	public static String timeTodate(String time) {
		if(time == null)
			return  "";
		// Null gives an empty string; non-numeric input throws, and numeric input is treated as
		// milliseconds.
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
		long lcc = Long.valueOf(time);
		String  times = sdr.format(new Date(lcc));

		return times;
	}


	public static String timeTodated(String time) {
		if(time == null)
			return  "";
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy.MM.dd");
		long lcc = Long.valueOf(time);
		String  times = sdr.format(new Date(lcc));

		return times;
	}


	public static String timeTodate2(String time) {
		if(time == null)
			return  "";
		SimpleDateFormat sdr = new SimpleDateFormat("MM月dd日");
		long lcc = Long.valueOf(time);
		String  times = sdr.format(new Date(lcc));

		return times;
	}


	public static String timeTodate3(String time) {
		if(time == null)
			return  "";
		SimpleDateFormat sdr = new SimpleDateFormat("MM-dd");
		long lcc = Long.valueOf(time);
		String  times = sdr.format(new Date(lcc));

		return times;
	}
	public static long strToLong(String strTime) {
		if(strTime == null)
			return  0;
		// Returns the milliseconds at local midnight of the parsed date, or 0 when the string is
		// null or does not match; the parser is lenient, so a day past the month's end rolls into
		// the next month.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		long l = 0;
		try {
			date = formatter.parse(strTime);
			l = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return l;
	}
	public static long strToLong2(String strTime) {
		if(strTime == null)
			return  0;

		// Same as strToLong, but with dot separators and a time of day down to the minute.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm");
		Date date;
		long l = 0;
		try {
			date = formatter.parse(strTime);
			l = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return l;
	}


	/**
	 * 将assets文件内容转化为字符串 -- 使用InputStreamReader
	 * @param context
	 * @param path
	 * @return
	 */
	public static String getJson(Context context,String path) {
		StringBuilder sb = new StringBuilder();
		try{

			AssetManager am = context.getAssets();
			BufferedReader bf = new BufferedReader(new InputStreamReader(am.open(path)));

			String line;
			while((line = bf.readLine())!=null) {
				// Lines are appended without their line breaks, so the file comes back as one
				// line; after an IOException, the text read so far is returned.
				sb.append(line);
			}

		}catch(IOException e) {
			e.printStackTrace();
		}
		return  sb.toString();
	}

	/**
	 * 格式化融云消息时间
	 * @param sentTime 当前消息本地时间戳
	 * @return 系统时间
	 */
	public static String getRongyunMessageDate(long sentTime) {
		// sentTime is in milliseconds; zero or negative gives an empty string.
		if (sentTime <= 0) {
			return "";
		}

		Calendar curData = Calendar.getInstance();
		Calendar sentData = Calendar.getInstance();
		sentData.setTimeInMillis(sentTime);

		if ((curData.get(Calendar.YEAR) == sentData.get(Calendar.YEAR)) && (curData.get(Calendar.MONTH) == sentData.get(Calendar.MONTH))
				&& (curData.get(Calendar.DAY_OF_MONTH) == sentData.get(Calendar.DAY_OF_MONTH))) {
			return new SimpleDateFormat("HH:mm").format(sentData.getTime());
		}

		// Calendar is lenient, so day minus one on the 1st rolls back into the previous month or
		// year, giving yesterday's calendar date.
		curData.set(Calendar.DAY_OF_MONTH, curData.get(Calendar.DAY_OF_MONTH) - 1);
		if ((curData.get(Calendar.YEAR) == sentData.get(Calendar.YEAR)) && (curData.get(Calendar.MONTH) == sentData.get(Calendar.MONTH))
				&& (curData.get(Calendar.DAY_OF_MONTH) == sentData.get(Calendar.DAY_OF_MONTH))) {
			return "昨天";
		}
		// Any other date, past or future, shows month and day without the year.
		return new SimpleDateFormat("MM月dd日").format(new Date(sentTime));
	}
}
