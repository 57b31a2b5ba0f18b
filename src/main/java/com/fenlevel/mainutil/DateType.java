/*
 * Maps a numeric land id to one of three date-format groups and gives each group a pattern string,
 * with or without a time part. getDateType picks the group by scanning the id arrays, and
 * getDatePatternByLandId is then called on the result.
 */
package com.fenlevel.mainutil;

public enum DateType
{
    TYPE1,
    TYPE2,
    TYPE3;

    private static int[] typeTwoLandId = {
            4,
            5,
            6,
            12,
            6
    };

    private static int[] typeThreeLandId = {
            11
    };


    public static DateType getDateType(int landId)
    {
        // Ids found in neither array fall back to TYPE1, and typeTwoLandId is checked first.
        DateType t = DateType.TYPE1;
        if (containsLandId(typeTwoLandId, landId))
        {
            t = DateType.TYPE2;
        }
        else if (containsLandId(typeThreeLandId, landId))
        {
            t = DateType.TYPE3;
        }

        return t;
    }


    private static boolean containsLandId(int[] landIds, int landId)
    {
        for (int id : landIds)
        {
            if (id == landId)
                return true;
        }
        return false;
    }


    /**
     * When types is true only the date part is returned; otherwise a time is appended, so TYPE2
     * with false gives "dd-MM-yyyy HH:mm" and TYPE3 puts a dot between hours and minutes.
     */
    public String getDatePatternByLandId(boolean types)
    {
        StringBuilder sb = new StringBuilder();

        switch (this)
        {
            default:
                sb.append("yyyy-MM-dd");
                if (!types)
                    sb.append(" HH:mm");
                break;
            case TYPE2:
                sb.append("dd-MM-yyyy");
                if (!types)
                    sb.append(" HH:mm");
                break;
            case TYPE3:
                sb.append("dd-MM-yyyy");
                if (!types)
                    sb.append(" HH.mm");
                break;
        }

        return sb.toString();
    }

}
