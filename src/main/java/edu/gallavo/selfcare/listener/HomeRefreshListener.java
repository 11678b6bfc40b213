/*
 * Connects SwipeRefreshLayout's pull gesture to Home. Each refresh calls Home.checkNetworkAndLoad,
 * which decides whether to load.
 */
package edu.gallavo.selfcare.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import edu.gallavo.selfcare.activity.Home;

/** Pull to refresh on Home loads the day again. */
public class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final Home home;

    public HomeRefreshListener(Home home) {
        this.home = home;
    }

    @Override
    public void onRefresh() {
        home.checkNetworkAndLoad();
    }
}
