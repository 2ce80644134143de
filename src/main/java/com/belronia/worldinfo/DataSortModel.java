package com.belronia.worldinfo;

import java.util.Comparator;

/**
 * One country's entry in a ranking: its name and code, the value text as the data file gives it,
 * and the numeric key that orders it (int or long, after the statistic).
 */
public class DataSortModel {

    private String countryName;
    private String countryCode;
    private String stringValue;
    private int intValue;
    private long longValue;

    /**
     * Largest first. Collections.sort is stable, so equal keys keep the data file's order.
     */
    public static Comparator<DataSortModel> intComparator = new Comparator<DataSortModel>() {
        @Override
        public int compare(DataSortModel first, DataSortModel second) {
            return Integer.compare(second.getIntValue(), first.getIntValue());
        }
    };

    public static Comparator<DataSortModel> longComparator = new Comparator<DataSortModel>() {
        @Override
        public int compare(DataSortModel first, DataSortModel second) {
            return Long.compare(second.getLongValue(), first.getLongValue());
        }
    };

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public long getLongValue() {
        return longValue;
    }

    public void setLongValue(long longValue) {
        this.longValue = longValue;
    }
}
