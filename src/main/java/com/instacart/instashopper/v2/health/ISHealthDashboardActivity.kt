/*
 * Shows the health dashboard as a vertical list. The rows come from ISHealthDashboardApi's
 * components, plus a last row built from the job queue size. onCreate inflates the layout, binds
 * the list and builds the adapter from the base class's UI disposables, the lazily created color
 * filter cache and the queue size. newComponentList is called just before the components are
 * handed over, which resets the API's shared check state for this screen.
 */
package com.instacart.instashopper.v2.health

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import butterknife.Bind
import butterknife.ButterKnife

import com.instacart.instashopper.v2.ISBaseHelperActivity
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.job.ISTapeJobQueue
import com.instacart.instashopper.v2.util.ISColorFilterCache

import dagger.Lazy

import javax.inject.Inject

class ISHealthDashboardActivity : ISBaseHelperActivity() {
    @Inject lateinit var lazyInstashopperStatusCheckApi: Lazy<ISHealthDashboardApi>
    @Inject lateinit var tapeJobQueue: ISTapeJobQueue
    @Inject lateinit var lazyColorFilterCache: Lazy<ISColorFilterCache>

    @Bind(R.id.list_status_check) lateinit var statusCheckList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_status_check)
        // bind looks up views in the content set just above, so it must follow setContentView, and
        // statusCheckList stays unassigned until it runs.
        ButterKnife.bind(this)

        statusCheckList.setLayoutManager(LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        })

        // This is a snapshot: the adapter receives a plain Int, so later queue changes are not
        // shown.
        val currentQueueSize = tapeJobQueue.size()
        val adapter = ISHealthDashboardAdapter(
                mUiDisposables,
                lazyColorFilterCache.get(),
                currentQueueSize
        ).apply {
            addComponents(lazyInstashopperStatusCheckApi.get().newComponentList())
        }
        statusCheckList.setAdapter(adapter)
    }

    companion object Factory {
        fun start(fromActivity: AppCompatActivity) {
            val intent = Intent(fromActivity, ISHealthDashboardActivity::class.java)
            fromActivity.startActivity(intent)
            // Passing zero for both animations turns off the opening transition.
            fromActivity.overridePendingTransition(0, 0)
        }
    }
}
