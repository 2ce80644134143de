/*
 * Tests the rankings: RankActivity's six tiles, the sorted screen each tile opens, the ordering of
 * population and GDP text, and the banner on both screens. A tile click starts the sorted screen,
 * which App.follow builds; its title and rows are then read back, the rows through freshly bound
 * holders. The ordering test calls ProcessSortedData directly and reads the results from
 * MainActivity's static sorted lists. The banner test relies on the splash having set its flag
 * during App.launch.
 */
package com.belronia.worldinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    private static RankActivity openRankings() throws Exception {
        MainActivity main = App.launch();
        shadowOf(main).clickMenuItem(R.id.rank);
        return (RankActivity) App.follow(main).get();
    }

    @Test
    public void eachTileOpensItsTopTenLargestFirst() throws Exception {
        RankActivity rank = openRankings();
        RecyclerView tiles = rank.findViewById(R.id.grid);
        // Six tiles in this order: population, GDP, per capita, life expectancy, surface area and
        // density.
        assertEquals(6, tiles.getAdapter().getItemCount());
        // Each row holds the sorted screen's title, then the name and value of its first row, then
        // the name and value of its tenth row.
        String[][] expected = {
                {"World Top10 Countries by Population\nin Billion(B) Million(M) Thousands(K)", "India", "1.43 B", "Egypt", "112.7 M"},
                {"World Top10 Countries by GDP\nin US Dollar", "United States", "27.36 T", "Canada", "2.14 T"},
                {"World Top10 Countries by Per Capita\nin US Dollar", "Monaco", "240,862", "France", "44,461"},
                // Tenths rank: United Kingdom's 81.3 is above Germany's 81.2.
                {"World Top10 Countries by Life Expectancy\nin Years", "Monaco", "86.5", "United Kingdom", "81.3"},
                {"World Top10 Countries by Surface Area\nin km²", "Russia", "17,098,246", "Indonesia", "1,904,569"},
                {"World Top10 Countries by Density\nin per km²", "Monaco", "17,451", "China", "147"},
        };
        for (int tile = 0; tile < 6; tile++) {
            // findViewHolderForAdapterPosition gives null for a tile that is not laid out, so the
            // grid must show all six tiles.
            tiles.findViewHolderForAdapterPosition(tile).itemView.performClick();
            Activity sorted = App.follow(rank).get();
            RecyclerView rows = sorted.findViewById(R.id.sorted);
            assertEquals(expected[tile][0], MainActivityTest.text(sorted.getWindow().getDecorView(), R.id.sorted_title));
            // Only the top ten of the 22 countries are listed.
            assertEquals(10, rows.getAdapter().getItemCount());
            assertArrayEquals(new String[] {expected[tile][1], expected[tile][2]}, row(rows, 0));
            assertArrayEquals(new String[] {expected[tile][3], expected[tile][4]}, row(rows, 9));
        }
    }

    @SuppressWarnings("unchecked")
    private static String[] row(RecyclerView rows, int position) {
        // Creating and binding a holder directly reads any position, laid out or not, so the tenth
        // row needs no scrolling.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(holder, position);
        return new String[] {MainActivityTest.text(holder.itemView, R.id.countryName), MainActivityTest.text(holder.itemView, R.id.sortedNumber)};
    }

    @Test
    public void populationAndGdpTextRulesRankByValue() throws Exception {
        RankActivity rank = openRankings();
        // "1.43 B", "216.4 M", "388 k" and the bare "36297" in one order of size.
        new ProcessSortedData(rank).sortDataPopulation();
        // The list holds all 22 countries, not just the ten the sorted screen shows.
        assertEquals("India China United States Indonesia Nigeria Brazil Russia Mexico Japan Egypt Germany United Kingdom"
                + " France Italy Argentina Canada Australia Switzerland Singapore Eritrea Iceland Monaco", names(MainActivity.sortedPopulationList));
        // "27.36 T" over "641 B" over "8.6 B".
        new ProcessSortedData(rank).sortDataGdp();
        assertEquals("United States China Germany Japan India United Kingdom France Italy Brazil Canada Russia Mexico"
                + " Australia Indonesia Switzerland Argentina Singapore Egypt Nigeria Iceland Monaco Eritrea", names(MainActivity.sortedGdpList));
    }

    private static String names(List<DataSortModel> models) {
        StringBuilder names = new StringBuilder();
        for (DataSortModel model : models) {
            // Joins the names with single spaces and no leading space; names that contain spaces,
            // such as United States, stay whole.
            names.append(names.length() == 0 ? "" : " ").append(model.getCountryName());
        }
        return names.toString();
    }

    @Test
    public void afterTheSplashBothScreensHoldTheStandInBanner() throws Exception {
        RankActivity rank = openRankings();
        // The splash sets this during App.launch, and the banner setup on both screens depends on
        // it.
        assertTrue(FirstSplashLayout.isDateIdentified);
        assertBanner(rank);
        ((RecyclerView) rank.findViewById(R.id.grid)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertBanner(App.follow(rank).get());
    }

    private static void assertBanner(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.ad_view_container);
        // The container must hold exactly one child, and that child must be an AdView.
        assertEquals(1, container.getChildCount());
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof AdView);
    }
}
