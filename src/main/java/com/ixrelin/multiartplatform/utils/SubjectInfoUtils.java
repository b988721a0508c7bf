/*
 * Translates between Chinese school-stage, grade and subject names and the numeric string ids used
 * for them, in both directions. Grade ids have two digits: the first is the stage code that
 * getSimpleGradeId returns (1 for 小学, 2 for 初中, 3 for 高中) and the second is the year within that
 * stage. Name-to-id lookups return "" for any unmatched or null input, while getSimpleGradeName
 * falls back to 高中 and getGradeName falls back to 高三. Every method is static and keeps no state,
 * and each compares as constant.equals(arg), so a null argument never throws.
 */
package com.ixrelin.multiartplatform.utils;

public class SubjectInfoUtils {


    /**
     * 获取简略年级id
     *
     * @param name 年级名称
     * @return id
     */
    public static String getSimpleGradeId(String name) {
        // Stays "" for null or for any name other than the three stage names, and matching is
        // exact, so 初一 gives "".
        String id = "";
        if ("小学".equals(name)) {
            id = "1";
        } else if ("初中".equals(name)) {
            id = "2";
        } else if ("高中".equals(name)) {
            id = "3";
        }
        return id;
    }

    /**
     * 获取简略年级名称，未知id按高中处理
     *
     * @param id 年级id
     * @return 年级名称
     */
    public static String getSimpleGradeName(String id) {
        // Starting at 高中 means that 31–33, unknown ids, "" and null all map to it; only 11–16 and
        // 21–23 change the result, e.g. "22" gives 初中.
        String name = "高中";
        if ("11".equals(id)) {
            name = "小学";
        } else if ("12".equals(id)) {
            name = "小学";
        } else if ("13".equals(id)) {
            name = "小学";
        } else if ("14".equals(id)) {
            name = "小学";
        } else if ("15".equals(id)) {
            name = "小学";
        } else if ("16".equals(id)) {
            name = "小学";
        } else if ("21".equals(id)) {
            name = "初中";
        } else if ("22".equals(id)) {
            name = "初中";
        } else if ("23".equals(id)) {
            name = "初中";
        }
        return name;
    }


    /**
     * @param name 年级名字
     * @return id
     */
    public static String getGradeId(String name) {
        // The first digit matches getSimpleGradeId, e.g. 初二 -> "22", whose stage is "2". Unknown
        // or null names give "".
        String id = "";
        if ("一年级".equals(name)) {
            id = "11";
        } else if ("二年级".equals(name)) {
            id = "12";
        } else if ("三年级".equals(name)) {
            id = "13";
        } else if ("四年级".equals(name)) {
            id = "14";
        } else if ("五年级".equals(name)) {
            id = "15";
        } else if ("六年级".equals(name)) {
            id = "16";
        } else if ("初一".equals(name)) {
            id = "21";
        } else if ("初二".equals(name)) {
            id = "22";
        } else if ("初三".equals(name)) {
            id = "23";
        } else if ("高一".equals(name)) {
            id = "31";
        } else if ("高二".equals(name)) {
            id = "32";
        } else if ("高三".equals(name)) {
            id = "33";
        }

        return id;
    }

    /**
     * 获取科目ID
     *
     * @param subjectName 科目名称
     * @return id
     */
    public static String getSubjectId(String subjectName) {
        // Ids 1–9 mirror getSubjectName, so getSubjectName(getSubjectId("物理")) gives back 物理;
        // unknown or null names give "".
        String id = "";
        if ("语文".equals(subjectName)) {
            id = "1";
        } else if ("数学".equals(subjectName)) {
            id = "2";
        } else if ("英语".equals(subjectName)) {
            id = "3";
        } else if ("地理".equals(subjectName)) {
            id = "4";
        } else if ("政治".equals(subjectName)) {
            id = "5";
        } else if ("化学".equals(subjectName)) {
            id = "6";
        } else if ("物理".equals(subjectName)) {
            id = "7";
        } else if ("历史".equals(subjectName)) {
            id = "8";
        } else if ("生物".equals(subjectName)) {
            id = "9";
        }
        return id;
    }

    /**
     * 获取科目名字
     *
     * @param subjectId 科目ID
     * @return 名字
     */
    public static String getSubjectName(String subjectId) {
        // Unknown ids such as "10", and null, leave the name as "".
        String name = "";
        if ("1".equals(subjectId)) {
            name = "语文";
        } else if ("2".equals(subjectId)) {
            name = "数学";
        } else if ("3".equals(subjectId)) {
            name = "英语";
        } else if ("4".equals(subjectId)) {
            name = "地理";
        } else if ("5".equals(subjectId)) {
            name = "政治";
        } else if ("6".equals(subjectId)) {
            name = "化学";
        } else if ("7".equals(subjectId)) {
            name = "物理";
        } else if ("8".equals(subjectId)) {
            name = "历史";
        } else if ("9".equals(subjectId)) {
            name = "生物";
        }
        return name;
    }

    /**
     * @param id 年级id
     * @return 年级名字
     */
    public static String getGradeName(String id) {
        String name = "";
        if ("11".equals(id)) {
            name = "一年级";
        } else if ("12".equals(id)) {
            name = "二年级";
        } else if ("13".equals(id)) {
            name = "三年级";
        } else if ("14".equals(id)) {
            name = "四年级";
        } else if ("15".equals(id)) {
            name = "五年级";
        } else if ("16".equals(id)) {
            name = "六年级";
        } else if ("21".equals(id)) {
            name = "初一";
        } else if ("22".equals(id)) {
            name = "初二";
        } else if ("23".equals(id)) {
            name = "初三";
        } else if ("31".equals(id)) {
            name = "高一";
        } else if ("32".equals(id)) {
            name = "高二";
        } else {
            name = "高三";
        }
        return name;
    }



}
