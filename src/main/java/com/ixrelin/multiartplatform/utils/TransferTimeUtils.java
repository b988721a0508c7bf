/*
 * Formats a count of seconds as colon-separated, zero-padded clock text, adding a day field only
 * once the count reaches a full day.
 */
package com.ixrelin.multiartplatform.utils;

public class TransferTimeUtils {


    /**
     * 将秒数转化为时间(时：分：秒，超过一天时前面加上天数)
     *
     * @param time 秒数
     * @return 转化后时间
     */
    public static String secondToTime(long time) {
        // For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second, printed as
        // 01:01:01:01, while 3599 gives 00:59:59.
        long days = time / (60 * 60 * 24);
        long hours = (time % (60 * 60 * 24)) / (60 * 60);
        long minutes = (time % (60 * 60)) / 60;
        long seconds = time % 60;
        if (0 < days) {
            // Values above 9 print as they are, so a 100-day span shows 100 in the first field.
            return (days > 9 ? days : "0" + days) + ":" +
                    (hours > 9 ? hours : "0" + hours) + ":" +
                    (minutes > 9 ? minutes : "0" + minutes) + ":" +
                    (seconds > 9 ? seconds : "0" + seconds);
        } else {
            return (hours > 9 ? hours : "0" + hours) + ":" +
                    (minutes > 9 ? minutes : "0" + minutes) + ":" +
                    (seconds > 9 ? seconds : "0" + seconds);
        }
    }


}
