/*
 * Turns one column of the country statistics held in MainActivity's static lists into a ranked
 * list, then opens SortedActivity to show it. Each public method handles one statistic. It walks
 * index i from 0 to MainActivity.country.length and parses the display string at i into a numeric
 * key. It wraps the name, code, original string and key in a DataSortModel, sorts those models in
 * place with the int or long comparator, stores the sorted list in a matching static field of
 * MainActivity and starts SortedActivity with a title extra. The static lists are paired by index
 * only, so row i of every list must describe the same country.
 */
package com.belronia.worldinfo;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProcessSortedData {

    /**
     * Used as the Context for each Intent and as the caller of startActivity; the grid adapter
     * builds a new ProcessSortedData with it on every tap.
     */
    RankActivity activity;

    public ProcessSortedData(RankActivity activity) {
        this.activity = activity;
    }

    /**
     * Population keys are ints, parsed from "<number> <suffix>" with suffix k, M or B, or from a
     * plain number. Example: "1.5 B" becomes 1.5 × 1000000000 = 1500000000, which stays below
     * Integer.MAX_VALUE 2147483647.
     */
    public void sortDataPopulation() {

        double d = 0.00;

        // inputNumbers[i] belongs to the country at index i; populationList, countryList and
        // countryCodeList must each hold at least country.length entries, or get(i) throws
        // IndexOutOfBoundsException.
        int[] inputNumbers = new int[MainActivity.country.length];

        for (int i = 0; i < inputNumbers.length; i++) {

            //To Parse the string of population values and multiply its thousand/million/billion value to make Natural,Plain Integer
            String[] splitedValue = MainActivity.populationList.get(i).split(" ");

            // The length check comes first so a one-token value such as "850" never reads
            // splitedValue[1]. Suffixes are case sensitive: "1.2 m", an unknown suffix or a third
            // token all fall to the else branch, where parsing the whole string throws
            // NumberFormatException.
            if (splitedValue.length == 2 && splitedValue[1].equals("k")) {

                d = Double.parseDouble(splitedValue[0]) * 1000;
            } else if (splitedValue.length == 2 && splitedValue[1].equals("M")) {
                d = Double.parseDouble(splitedValue[0]) * 1000000;
            } else if (splitedValue.length == 2 && splitedValue[1].equals("B")) {
                d = Double.parseDouble(splitedValue[0]) * 1000000000;
            } else {

                // With no recognised suffix the whole string must be a plain decimal, such as
                // "850" or "12.7".
                d = Double.parseDouble(MainActivity.populationList.get(i));
            }

            // The narrowing cast truncates and clamps: "12.7" gives 12, and anything above
            // 2147483647, such as "3 B", becomes Integer.MAX_VALUE, so all such rows share one
            // key.
            int f = (int) d;

            // Traces each country and its parsed key to standard output; nothing below reads it.
            System.out.println("*********************************************");
            System.out.println("***" + MainActivity.countryList.get(i) + "***");
            System.out.println("***" + f + "***");
            System.out.println("*********************************************");

            inputNumbers[i] = f;
        }

        List<DataSortModel> unsortedListModels = new ArrayList<>();

        // The unparsed string is kept next to the numeric key, so each model carries both the text
        // as given, e.g. "1.5 B", and the number the comparator orders by.
        for (int i = 0; i < MainActivity.country.length; i++) {

            DataSortModel dataSortModel = new DataSortModel();

            dataSortModel.setCountryName(MainActivity.countryList.get(i));

            dataSortModel.setCountryCode(MainActivity.countryCodeList.get(i));

            dataSortModel.setStringValue(MainActivity.populationList.get(i));

            dataSortModel.setIntValue(inputNumbers[i]);

            unsortedListModels.add(dataSortModel);
        }

        List<DataSortModel> sortedModels;

        // Collections.sort reorders this list in place and is stable, so rows with equal keys keep
        // their index order; the direction of the order is whatever DataSortModel.intComparator
        // defines.
        Collections.sort(unsortedListModels, DataSortModel.intComparator);

        // sortedModels is a second reference to the same sorted list; no copy is made.
        sortedModels = unsortedListModels;

        // The intent below carries only a title, so this static field is how the sorted rows are
        // handed on; it is set before startActivity and replaced on every call.
        MainActivity.sortedPopulationList = sortedModels;

        // Dumps the final order, one block of name, code, text and key per row.
        for (int i = 0; i < MainActivity.sortedPopulationList.size(); i++) {

            System.out.println("*********************************************");

            System.out.println("***" + MainActivity.sortedPopulationList.get(i).getCountryName() + "***");
            System.out.println("***" + MainActivity.sortedPopulationList.get(i).getCountryCode() + "***");
            System.out.println("***" + MainActivity.sortedPopulationList.get(i).getStringValue() + "***");
            System.out.println("***" + MainActivity.sortedPopulationList.get(i).getIntValue() + "***");
            System.out.println("*********************************************");
        }
        // Each sort method passes its own label as the title extra.
        Intent intent = new Intent(activity, SortedActivity.class);
        intent.putExtra("title", "Population");
        activity.startActivity(intent);
    }

    /**
     * Same flow as population, but with long keys and a fourth suffix, T, for 1000000000000.
     * Example: "2.5 T" gives 2.5 × 1000000000000.0 = 2500000000000, beyond the int range.
     */
    public void sortDataGdp() {

        double d = 0.00;

        long[] inputNumbers = new long[MainActivity.country.length];

        for (int i = 0; i < inputNumbers.length; i++) {

            //To Parse the string of GDP values and multiply its thousand/million/billion/trillion value to make a plain number
            String[] splitedValue = MainActivity.gdpList.get(i).split(" ");

            if (splitedValue.length == 2 && splitedValue[1].equals("k")) {

                d = Double.parseDouble(splitedValue[0]) * 1000;
            } else if (splitedValue.length == 2 && splitedValue[1].equals("M")) {
                d = Double.parseDouble(splitedValue[0]) * 1000000;
            } else if (splitedValue.length == 2 && splitedValue[1].equals("B")) {
                d = Double.parseDouble(splitedValue[0]) * 1000000000;
            } else if (splitedValue.length == 2 && splitedValue[1].equals("T")) {
                // The multiplier is a double literal; as an int literal 1000000000000 would not
                // compile, because it exceeds the int range.
                d = Double.parseDouble(splitedValue[0]) * 1000000000000.0;
            } else {

                d = Double.parseDouble(MainActivity.gdpList.get(i));
            }

            // Truncates any fraction; a long reaches 9223372036854775807, so T-sized values keep
            // distinct keys instead of clamping as the int keys do.
            long f = (long) d;

            System.out.println("*********************************************");
            System.out.println("***" + MainActivity.countryList.get(i) + "***");
            // Prints the truncated key beside the raw double, showing what the cast dropped.
            System.out.println("***" + f + "***" + d);
            System.out.println("*********************************************");

            inputNumbers[i] = f;

        }

        List<DataSortModel> unsortedListModels = new ArrayList<>();

        for (int i = 0; i < MainActivity.country.length; i++) {

            DataSortModel dataSortModel = new DataSortModel();

            dataSortModel.setCountryName(MainActivity.countryList.get(i));

            dataSortModel.setCountryCode(MainActivity.countryCodeList.get(i));

            dataSortModel.setStringValue(MainActivity.gdpList.get(i));

            dataSortModel.setLongValue(inputNumbers[i]);

            unsortedListModels.add(dataSortModel);
        }

        List<DataSortModel> sortedModels;

        Collections.sort(unsortedListModels, DataSortModel.longComparator);

        sortedModels = unsortedListModels;

        MainActivity.sortedGdpList = sortedModels;

        for (int i = 0; i < MainActivity.sortedGdpList.size(); i++) {

            System.out.println("*********************************************");

            System.out.println("***" + MainActivity.sortedGdpList.get(i).getCountryName() + "***");
            System.out.println("***" + MainActivity.sortedGdpList.get(i).getCountryCode() + "***");
            System.out.println("***" + MainActivity.sortedGdpList.get(i).getStringValue() + "***");
            System.out.println("***" + MainActivity.sortedGdpList.get(i).getLongValue() + "***");
            System.out.println("*********************************************");
        }
        Intent intent = new Intent(activity, SortedActivity.class);
        intent.putExtra("title", "GDP");
        activity.startActivity(intent);
    }

    /**
     * Per-capita strings carry no suffix; commas are stripped before parsing, so "65,118" becomes
     * 65118.0 and then the key 65118. Any other non-numeric character, such as a currency sign,
     * makes parseDouble throw NumberFormatException.
     */
    public void sortDataPerCapitlal() {

        double d = 0.00;

        long[] inputNumbers = new long[MainActivity.country.length];

        for (int i = 0; i < inputNumbers.length; i++) {

            d = Double.parseDouble((MainActivity.percapitaList.get(i)).replace(",",""));

            long f = (long) d;

            System.out.println("*********************************************");
            System.out.println("***" + MainActivity.countryList.get(i) + "***");
            System.out.println("***" + f + "***" + d);
            System.out.println("*********************************************");

            inputNumbers[i] = f;

        }

        List<DataSortModel> unsortedListModels = new ArrayList<>();

        for (int i = 0; i < MainActivity.country.length; i++) {

            DataSortModel dataSortModel = new DataSortModel();

            dataSortModel.setCountryName(MainActivity.countryList.get(i));

            dataSortModel.setCountryCode(MainActivity.countryCodeList.get(i));

            dataSortModel.setStringValue(MainActivity.percapitaList.get(i));

            dataSortModel.setLongValue(inputNumbers[i]);

            unsortedListModels.add(dataSortModel);
        }

        List<DataSortModel> sortedModels;

        Collections.sort(unsortedListModels, DataSortModel.longComparator);

        sortedModels = unsortedListModels;

        MainActivity.sortedPercapitaList = sortedModels;

        for (int i = 0; i < MainActivity.sortedPercapitaList.size(); i++) {

            System.out.println("*********************************************");

            System.out.println("***" + MainActivity.sortedPercapitaList.get(i).getCountryName() + "***");
            System.out.println("***" + MainActivity.sortedPercapitaList.get(i).getCountryCode() + "***");
            System.out.println("***" + MainActivity.sortedPercapitaList.get(i).getStringValue() + "***");
            System.out.println("***" + MainActivity.sortedPercapitaList.get(i).getLongValue() + "***");
            System.out.println("*********************************************");
        }

        Intent intent = new Intent(activity, SortedActivity.class);
        intent.putExtra("title", "Per Capita");
        activity.startActivity(intent);
    }

    /**
     * Life expectancy arrives as a number, not a string, so there is no suffix parsing; only the
     * scaling below turns it into an int key.
     */
    public void sortDataExpectancy() {

        double d = 0.00;

        int[] inputNumbers = new int[MainActivity.country.length];

        for (int i = 0; i < inputNumbers.length; i++) {

            // Assigning the element to a double unboxes it, so a null element throws
            // NullPointerException. Math.round then rounds to the nearest hundredth instead of
            // truncating, so a product like 8289.999 still gives 8290.
            d = MainActivity.expectancyList.get(i);

            // The key keeps hundredths of a year, so 82.9 and 82.1 become 8290 and 8210.
            int f = (int) Math.round(d * 100);

            System.out.println("*********************************************");
            System.out.println("***" + MainActivity.countryList.get(i) + "***");
            System.out.println("***" + f + "***" + d);
            System.out.println("*********************************************");

            inputNumbers[i] = f;
        }

        List<DataSortModel> unsortedListModels = new ArrayList<>();

        for (int i = 0; i < MainActivity.country.length; i++) {

            DataSortModel dataSortModel = new DataSortModel();

            dataSortModel.setCountryName(MainActivity.countryList.get(i));

            dataSortModel.setCountryCode(MainActivity.countryCodeList.get(i));

            // The display string comes from toString on the stored number, so it reads 82.9, not
            // the key 8290.
            dataSortModel.setStringValue(MainActivity.expectancyList.get(i).toString());

            dataSortModel.setIntValue(inputNumbers[i]);

            unsortedListModels.add(dataSortModel);
        }

        List<DataSortModel> sortedModels;

        Collections.sort(unsortedListModels, DataSortModel.intComparator);

        sortedModels = unsortedListModels;

        MainActivity.sortedExpectancyList = sortedModels;

        for (int i = 0; i < MainActivity.sortedExpectancyList.size(); i++) {

            System.out.println("*********************************************");

            System.out.println("***" + MainActivity.sortedExpectancyList.get(i).getCountryName() + "***");
            System.out.println("***" + MainActivity.sortedExpectancyList.get(i).getCountryCode() + "***");
            System.out.println("***" + MainActivity.sortedExpectancyList.get(i).getStringValue() + "***");
            System.out.println("***" + MainActivity.sortedExpectancyList.get(i).getIntValue() + "***");
            System.out.println("*********************************************");
        }

        Intent intent = new Intent(activity, SortedActivity.class);
        intent.putExtra("title", "Life Expectancy");
        activity.startActivity(intent);
    }

    /**
     * Area strings are parsed like per capita, with commas removed before a plain decimal parse:
     * "9,833,520" gives the key 9833520, and "0.44" truncates to 0.
     */
    public void sortDataArea() {

        double d = 0.00;

        long[] inputNumbers = new long[MainActivity.country.length];

        for (int i = 0; i < inputNumbers.length; i++) {

            d = Double.parseDouble((MainActivity.areaList.get(i)).replace(",",""));

            long f = (long) d;

            System.out.println("*********************************************");
            System.out.println("***" + MainActivity.countryList.get(i) + "***");
            System.out.println("***" + f + "***" + d);
            System.out.println("*********************************************");

            inputNumbers[i] = f;

        }

        List<DataSortModel> unsortedListModels = new ArrayList<>();

        for (int i = 0; i < MainActivity.country.length; i++) {

            DataSortModel dataSortModel = new DataSortModel();

            dataSortModel.setCountryName(MainActivity.countryList.get(i));

            dataSortModel.setCountryCode(MainActivity.countryCodeList.get(i));

            dataSortModel.setStringValue(MainActivity.areaList.get(i));

            dataSortModel.setLongValue(inputNumbers[i]);

            unsortedListModels.add(dataSortModel);
        }

        List<DataSortModel> sortedModels;

        Collections.sort(unsortedListModels, DataSortModel.longComparator);

        sortedModels = unsortedListModels;

        MainActivity.sortedAreaList = sortedModels;

        for (int i = 0; i < MainActivity.sortedAreaList.size(); i++) {

            System.out.println("*********************************************");

            System.out.println("***" + MainActivity.sortedAreaList.get(i).getCountryName() + "***");
            System.out.println("***" + MainActivity.sortedAreaList.get(i).getCountryCode() + "***");
            System.out.println("***" + MainActivity.sortedAreaList.get(i).getStringValue() + "***");
            System.out.println("***" + MainActivity.sortedAreaList.get(i).getLongValue() + "***");
            System.out.println("*********************************************");
        }

        Intent intent = new Intent(activity, SortedActivity.class);
        intent.putExtra("title", "Surface Area");
        activity.startActivity(intent);
    }

    /**
     * Density uses the same comma-stripping parse, so every value below 1 truncates to key 0;
     * those rows then keep their input order among themselves, because the sort is stable.
     */
    public void sortDataDensity() {

        double d = 0.00;

        long[] inputNumbers = new long[MainActivity.country.length];

        for (int i = 0; i < inputNumbers.length; i++) {

            d = Double.parseDouble((MainActivity.densityList.get(i)).replace(",",""));

            long f = (long) d;

            System.out.println("*********************************************");
            System.out.println("***" + MainActivity.countryList.get(i) + "***");
            System.out.println("***" + f + "***" + d);
            System.out.println("*********************************************");

            inputNumbers[i] = f;

        }

        List<DataSortModel> unsortedListModels = new ArrayList<>();

        for (int i = 0; i < MainActivity.country.length; i++) {

            DataSortModel dataSortModel = new DataSortModel();

            dataSortModel.setCountryName(MainActivity.countryList.get(i));

            dataSortModel.setCountryCode(MainActivity.countryCodeList.get(i));

            dataSortModel.setStringValue(MainActivity.densityList.get(i));

            dataSortModel.setLongValue(inputNumbers[i]);

            unsortedListModels.add(dataSortModel);
        }

        List<DataSortModel> sortedModels;

        Collections.sort(unsortedListModels, DataSortModel.longComparator);

        sortedModels = unsortedListModels;

        MainActivity.sortedDensityList = sortedModels;

        for (int i = 0; i < MainActivity.sortedDensityList.size(); i++) {

            System.out.println("*********************************************");

            System.out.println("***" + MainActivity.sortedDensityList.get(i).getCountryName() + "***");
            System.out.println("***" + MainActivity.sortedDensityList.get(i).getCountryCode() + "***");
            System.out.println("***" + MainActivity.sortedDensityList.get(i).getStringValue() + "***");
            System.out.println("***" + MainActivity.sortedDensityList.get(i).getLongValue() + "***");
            System.out.println("*********************************************");
        }

        Intent intent = new Intent(activity, SortedActivity.class);
        intent.putExtra("title", "Density");
        activity.startActivity(intent);
    }
}
