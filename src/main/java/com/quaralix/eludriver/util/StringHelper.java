/*
 * Static helpers with no shared state that do several jobs: write digits as Chinese numerals,
 * check passwords, strip leading parts of addresses, and turn a minute count into a clock time.
 * They also map numeric service, car and order codes to Chinese labels, read a text asset, and
 * build orange price text with an enlarged amount. The address helpers all delegate to subString.
 * The order description combines the two type-to-text mappers. The asset and price methods reach
 * app resources through DrApp.getInstance().
 */
package com.quaralix.eludriver.util;

import android.content.res.AssetManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.app.DrApp;
import com.zalnonix.utils.ColorUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

public class StringHelper {

    /**
     * Each decimal digit is converted on its own, not spoken as a number, so 205 becomes 二零五; a
     * negative value fails because the '-' sign makes Integer.valueOf throw NumberFormatException.
     */
    public static String int2Chinese(int num) {
        char[] chars = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};
        String resStr;
        if (num == 0){
            resStr = String.valueOf(chars[0]);
        }else {
            char[] chs = String.valueOf(num).toCharArray();
            StringBuilder stringBuilder = new StringBuilder();
            for (char c : chs) {
                stringBuilder.append(chars[Integer.valueOf(String.valueOf(c))]);
            }
            resStr = stringBuilder.toString();
        }
        return resStr;
    }

    /**
     * Each digit is followed by a tab, so 25 gives "2\t5\t", including a trailing tab.
     */
    public static String readIntSingle(int age) {
        char[] chs = String.valueOf(age).toCharArray();
        StringBuilder sb = new StringBuilder();
        for (char c : chs) {
            sb.append(c).append("\t");
        }
        return sb.toString();
    }

    /**
     * 密码由6-18位,字母和数字组成
     */
    public static boolean IsPassword(String string) {
        // The two negative lookaheads reject strings made only of digits or only of letters, so
        // abc123 passes while 123456 and abcdef fail.
        return isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$", string);
    }
    public static boolean IsPasswLength(String string) {
        // Only 6 to 18 digits match, so any letter fails here.
        return isMatch("^\\d{6,18}$", string);
    }

    /**
     * 判断两个字符串在非空状态下是否相等
     */
    public static boolean equal(String oldStr, String newStr) {
        // Two null or empty strings therefore yield false, not true.
        return (!TextUtils.isEmpty(oldStr)) && (!TextUtils.isEmpty(newStr)) && oldStr.equals(newStr);
    }

    public static boolean equalIgnoreCase(String str1, String str2) {
        return (!TextUtils.isEmpty(str1)) && (!TextUtils.isEmpty(str2)) && str1.equalsIgnoreCase(str2);
    }

    public static boolean isMatch ( String regex, CharSequence input) {
        // Null or empty input returns false before the regex runs, so a pattern that could match
        // an empty string never succeeds here; Pattern.matches must match the whole input.
        return input != null && input.length () > 0 && Pattern.matches(regex, input);
    }


    //    ========================================地址=======================================

    public static String addrWithoutProvince(AMapLocation location) {
        String resAddr = "";
        if (location == null) {
            resAddr = "";
        } else {
            // A null location gives an empty string, and so does a null address, because subString
            // treats empty input that way.
            resAddr = subString(location.getAddress(), "省");
        }
        return resAddr;
    }

    public static String addrWithoutProvince(String address) {
        String resAddr = "";
        if (address == null) {
            resAddr = "";
        } else {
            // For 甲省乙市丙区 this returns 乙市丙区; the city and district variants cut after 市 or 区 in the
            // same way.
            resAddr = subString(address, "省");
        }
        return resAddr;
    }

    public static String addrWithoutCity(AMapLocation location) {
        String resAddr = "";
        if (location == null) {
            resAddr = "";
        } else {
            resAddr = subString(location.getAddress(), "市");
        }
        return resAddr;
    }


    public static String addrWithoutCity(String address) {
        String resAddr = "";
        if (address == null) {
            resAddr = "";
        } else {
            resAddr = subString(address, "市");
        }
        return resAddr;
    }

    public static String addrWithoutDistrict(AMapLocation location) {
        String resAddr = "";
        if (location == null) {
            resAddr = "";
        } else {
            resAddr = subString(location.getAddress(), "区");
        }
        return resAddr;
    }

    public static String addrWithoutDistrict(String address) {
        String resAddr = "";
        if (address == null) {
            resAddr = "";
        } else {
            resAddr = subString(address, "区");
        }
        return resAddr;
    }

    public static String addrWithoutDetail(String address) {
        String resAddr = "";
        if (address == null) {
            resAddr = "";
        } else {
            try {
                if (TextUtils.isEmpty(address)) {
                    resAddr = "";
                } else {
                    // Only the ASCII "(" is searched, so X路1号(东门) becomes X路1号, while a full-width
                    // （ is kept.
                    int i = address.indexOf("(");
                    if (i == -1) {
                        resAddr = address;
                    } else {
                        resAddr = address.substring(0, i);
                    }
                }
            } catch (StringIndexOutOfBoundsException e) {
                resAddr = address;
            }
        }
        return resAddr;
    }

    public static String subString(String address, String flag) {
        String resAddr = "";
        try {
            if (TextUtils.isEmpty(address)) {
                resAddr = "";
            } else {
                // Only the first occurrence counts, and the marker is one character, so i + 1
                // skips just the marker; a missing marker returns the whole address.
                int i = address.indexOf(flag);
                if (i == -1) {
                    resAddr = address;
                } else {
                    resAddr = address.substring(i + 1);
                }
            }
        } catch (StringIndexOutOfBoundsException e) {
            resAddr = address;
        }
        return resAddr;
    }



    //    ========================================时间=======================================

    public static String getOnLineTime(Long minutesOnline) {
        String resultTime = "";
        //获取当前日期时间
        try {
            DateTime today = new DateTime();
            //新建日期
            DateTime todayWithoutSec = new DateTime(
                    today.getYear(),
                    today.getMonthOfYear(),
                    today.getDayOfMonth(),
                    0, 0, 0);
            // The minutes are added to today's midnight, so the result is a clock time: 135 gives
            // 02:15, and 1500 wraps past midnight to 01:00.
            resultTime = todayWithoutSec.plusMinutes(Integer.parseInt(minutesOnline + "")).toString("HH:mm");
        } catch (Exception e) {
            // This is reached when minutesOnline is null (parsed as the text "null") or outside
            // int range; the empty initial value is then returned.
            e.printStackTrace();
        }
        return resultTime;
    }

    //    ========================================类型转换=======================================
    public static String getDetailServiceType(int type) {
        // Unlisted codes return an empty string; code 56 gives 专线 here but 接机 in
        // convertNum2TextForSmallType.
        String srvType = "";
        switch (type) {
            case 37:
                srvType = "专车·豪华型";
                break;
            case 40:
                srvType = "代驾";
                break;
            case 42:
                srvType = "出租车";
                break;
            case 43:
                srvType = "专车·舒适型";
                break;
            case 44:
                srvType = "快车";
                break;
            //专车-商务型
            case 45:
                srvType = "专车·商务型";
                break;
            case 55:
                srvType = "顺风车";
                break;
            //专线
            case 56:
                srvType = "专线";
                break;
        }
        return srvType;
    }


    /**
     * 类型转换为中文名称
     */
    public static String convertNum2TextForSmallType(int type) {
        // Unlisted codes give an empty string, which getOrderTypeDescription still joins with its
        // separator, e.g. 专车· for big type 1.
        String text = "";
        switch (type) {
            case 40:
                text = "代驾";
                break;
            case 44:
                text = "快车";
                break;
            case 43:
                text = "舒适型";
                break;
            case 45:
                text = "商务型";
                break;
            case 37:
                text = "豪华型";
                break;
            case 47:
                text = "城际专线";
                break;
            case 56:
                text = "接机";
                break;


            case 49:
                text = "市内顺风车";
                break;
            case 42:
                text = "出租车";
                break;
            case 57:
                text = "送机";
                break;
            case 50:
                text = "跨城顺风车";
                break;
            case 51:
                text = "顺风车带货";
                break;
        }
        return text;
    }

    /**
     * 类型转换为中文名称
     */
    public static String convertNum2TextForBigType(int type) {
        // Codes outside 1 to 7 give an empty string.
        String text = "";
        switch (type) {
            case 1:
                text = "专车";
                break;
            case 2:
                text = "代驾";
                break;
            case 3:
                text = "出租车";
                break;
            case 4:
                text = "快车";
                break;
            case 5:
                text = "顺风车";
                break;
            case 6:
                text = "城际专线";
                break;
            case 7:
                text = "航空专线";
                break;
        }
        return text;
    }


    /**
     * 0表示无此类型
     * 37 表示专车·豪华型
     * 40 表示代驾
     * 42 表示出租车
     * 43 表示专车·舒适型
     * 44 表示快车
     * 45 表示专车·商务型
     * 55 表示顺风车
     * 58 表示航空专线
     * 59 表示城际专线
     */
    public static int getCarTypeForAddCar(String carType) {
        // Empty, null or unknown labels keep 0; 城际专线 maps to 59 here, while
        // convertNum2TextForSmallType uses 47 for that label.
        int type = 0;
        if (!EmptyUtils.isEmpty(carType)) {
            switch (carType) {
                case "舒适型":
                    type = 43;
                    break;
                case "豪华型":
                    type = 37;
                    break;
                case "商务型":
                    type = 45;
                    break;
                case "代驾":
                    type = 40;
                    break;
                case "出租车":
                    type = 42;
                    break;
                case "快车":
                    type = 44;
                    break;
                case "顺风车":
                    type = 55;
                    break;
                case "城际专线":
                    type = 59;
                    break;
                case "航空专线":
                    type = 58;
                    break;
            }
        }
        return type;
    }
    public static List<String> getCarTypesTextForAddCar(String carTypes) {
        // 1 表示专车
        // 2 表示代驾
        // 3 表示出租车
        // 4 表示快车
        // 5 表示顺风车
        // 6 表示城际专线
        // 7 表示航空专线
        List<String> list = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(carTypes)) {
            // Codes are found by substring search rather than parsing, so "1,3" or "13" yields
            // 舒适型, 豪华型, 商务型, 出租车, in the order of these checks rather than of the input; empty or
            // null input gives an empty list.
            if (carTypes.contains(String.valueOf(1))) {
                list.add("舒适型");
                list.add("豪华型");
                list.add("商务型");
            }
            if (carTypes.contains(String.valueOf(2))) {
            }
            if (carTypes.contains(String.valueOf(3))) {
                list.add("出租车");
            }
            if (carTypes.contains(String.valueOf(4))) {
                list.add("快车");
            }
            if (carTypes.contains(String.valueOf(5))) {
                list.add("顺风车");
            }
            if (carTypes.contains(String.valueOf(6))) {
                list.add("城际专线");
            }
            if (carTypes.contains(String.valueOf(7))) {
                list.add("航空专线");
            }
        }
        return list;
    }

    /**
     * 订单状态
     */
    public static String getOrderStatusStr(int orderStatus){
        // Any code not listed, including 8, keeps 未知.
        String status = "未知";
        switch (orderStatus){
            case 1:
                status = "订单创建";
                break;
            case 2:
                status = "司机已接单";
                break;
            case 3:
                status = "订单已开始";
                break;
            case 4:
                status = "到达终点";
                break;
            case 5:
                status = "订单已支付";
                break;
            case 6:
                status = "订单取消";
                break;
            case 7:
                status = "正在等待";
                break;
            case 9:
                status = "订单完成";
                break;
        }
        return status;
    }

    /**
     * filters 大于1时在描述后附加人数
     */
    public static String getOrderTypeDescription(int bigType, int smallType, boolean isCarpool, int filters){
        String description = "";
        String orderTypeBig = StringHelper.convertNum2TextForBigType(bigType);
        String orderTypeSmall = StringHelper.convertNum2TextForSmallType(smallType);
        String carPoolStr = isCarpool?"拼车":"不拼车";
        // Big type 4 shows its own name with the carpool flag, 5 and 6 show the small type name
        // with it, and any other big type joins both names without the flag. For example, 5, 50,
        // true, 3 gives 跨城顺风车·拼车·3人, and 1, 43, false, 1 gives 专车·舒适型.
        switch (bigType) {
            case 4:
                if (filters > 1){
                    description = String.format("%s·%s·%s", orderTypeBig, carPoolStr, filters+"人");
                }else{
                    description = String.format("%s·%s", orderTypeBig,carPoolStr);
                }
                break;
            case 5:
                if (filters > 1){
                    description = String.format("%s·%s·%s", orderTypeSmall, carPoolStr, filters+"人");
                }else{
                    description = String.format("%s·%s", orderTypeSmall,carPoolStr);
                }
                break;
            case 6:
                if (filters > 1){
                    description = String.format("%s·%s·%s", orderTypeSmall, carPoolStr, filters+"人");
                }else{
                    description = String.format("%s·%s", orderTypeSmall,carPoolStr);
                }
                break;
            default:
                if (filters > 1){
                    description = String.format("%s·%s·%s", orderTypeBig, orderTypeSmall, filters + "人");
                }else{
                    description = String.format("%s·%s", orderTypeBig, orderTypeSmall);
                }
                break;
        }
        return description;
    }


    /**
     * 人民币的符号
     */
    public static String chineseAmount(double amount){
        // Double's default text is used, so 10 shows as ￥ 10.0 and amounts of ten million or more
        // take exponent form such as 1.0E7.
        return "￥ "+amount;
    }

    /**
     * 距离，单位是km
     */
    public static String distanceKM(double distanceKM){
        return distanceKM+"km";
    }

    /**
     * 距离，单位是千米
     */
    public static String distanceKMStr(double distanceKM){
        return distanceKM+"千米";
    }
    public static String double2percent(double p){
        // p is appended as is, so 0.5 gives 0.5%, not 50%.
        return p+"%";
    }


    public static String getFromAssets(String fileName) {
        String result = null;
        InputStream in = null;
        InputStreamReader inputReader = null;
        try {
            // If the application instance or the named asset is unavailable, the exception is
            // caught and null is returned, as for any read failure.
            AssetManager assetManager = DrApp.getInstance().getResources().getAssets();
            in = assetManager.open(fileName);
            // Bytes are decoded with the platform default charset.
            inputReader = new InputStreamReader(in);
            // available() only sizes the buffer, with a floor of 1 so read() can make progress;
            // the loop runs until -1, so the whole asset is read even when the estimate is short.
            char[] b = new char[Math.max(in.available(), 1)];
            StringBuilder buffer = new StringBuilder();
            int len;
            while ((len = inputReader.read(b)) != -1) {
                buffer.append(b, 0, len);
            }
            result = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (inputReader != null) {
                    inputReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }




    /**
     * 拼接橙色的打车费用串
     */
    public static SpannableString getTraverAmountOneLines(int taskType, double amount) {
        String s = "";
        // taskType 1, 2 and 3 give the carpool, charter and shipping price labels; any other value
        // leaves the label empty, so the text starts with the colon.
        if(1 == taskType){
            s = "拼车价";
        }else if(2 == taskType){
            s = "包车价";
        }else if(3 == taskType){
            s = "寄货价";
        }
        SpannableString text = new SpannableString( s+ "：￥"+amount);
        // The offsets assume the two characters ：￥ follow the label: orange starts at ￥ and
        // enlargement just after it. For taskType 1 and 30.0, 拼车价：￥30.0 has length 9, so ￥30.0 (4
        // to 9) is orange and 30.0 (5 to 9) is doubled.
        text.setSpan(new RelativeSizeSpan(2f),s.length()+2,text.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan( new ForegroundColorSpan(ColorUtils.getColor(DrApp.getInstance(), R.color.color_orange)),s.length()+1,text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return text;
    }


    /**
     * 拼接橙色的打车费用串
     */
    public static SpannableString getTraverAmountTwoLines(int taskType, double amount) {
        String s = "";
        if(1 == taskType){
            s = "拼车价";
        }else if(2 == taskType){
            s = "包车价";
        }else if(3 == taskType){
            s = "寄货价";
        }

        SpannableString text = new SpannableString( "￥"+ amount + "\n"+s);
        // Both spans end at length minus label length minus 1, just before the newline. For
        // taskType 2 and 8.5, ￥8.5, a newline and 包车价 make length 8, so the end is 4: ￥8.5 (0 to
        // 4) is orange, 8.5 (1 to 4) is 1.5 times larger, and the label stays plain.
        text.setSpan(new RelativeSizeSpan(1.5f), 1, text.length()-s.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan( new ForegroundColorSpan(ColorUtils.getColor(DrApp.getInstance(), R.color.color_orange)), 0, text.length()-s.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return text;
    }

 }
