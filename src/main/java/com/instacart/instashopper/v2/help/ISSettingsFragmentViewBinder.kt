/*
 * Connects the settings layout to ISSettingsFragment. bind looks up each view by id in the source,
 * stores the ones the fragment keeps as fields, and attaches click listeners that call the
 * fragment's handler methods. unbind clears the same seven fields, so the fragment can use those
 * views only between bind and unbind. Every lookup is required: if the layout lacks any of these
 * ids, bind fails, and the description string names the field or method in that error.
 */
package com.instacart.instashopper.v2.help

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.internal.DebouncingOnClickListener

import com.instacart.instashopper.v2.R

class `ISSettingsFragment$$ViewBinder`<T : ISSettingsFragment> : ButterKnife.ViewBinder<T> {

  override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
    var view: View
    view = finder.findRequiredView(source, R.id.btnFeatureFlags, "field 'btnFeatureFlags' and method 'onShowFeatureFlagsClicked'")
    target.btnFeatureFlags = finder.castView<Button>(view, R.id.btnFeatureFlags, "field 'btnFeatureFlags'")
    // Clicks go through a debouncing listener, so a second tap that arrives before the first is
    // handled is dropped; the version label's unlock countdown therefore moves once per accepted
    // tap.
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(p0: View) {
        target.onShowFeatureFlagsClicked()
      }
    })
    view = finder.findRequiredView(source, R.id.btnGenerateBatch, "field 'btnGenerateBatch' and method 'onGenerateBatchBtnClicked'")
    target.btnGenerateBatch = finder.castView<Button>(view, R.id.btnGenerateBatch, "field 'btnGenerateBatch'")
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(p0: View) {
        target.onGenerateBatchBtnClicked()
      }
    })
    // The impersonate button and the bug-report checkbox are stored without listeners; the
    // fragment wires them itself in hookInImpersonate and hookInControls.
    view = finder.findRequiredView(source, R.id.btnImpersonate, "field 'btnImpersonate'")
    target.btnImpersonate = finder.castView<Button>(view, R.id.btnImpersonate, "field 'btnImpersonate'")
    view = finder.findRequiredView(source, R.id.fragment_settings_bugreport_checkbox, "field 'bugReportCheckBox'")
    target.bugReportCheckBox = finder.castView<CheckBox>(view, R.id.fragment_settings_bugreport_checkbox, "field 'bugReportCheckBox'")
    // The two layouts are stored as plain View with no cast, since the fragment only changes their
    // visibility.
    view = finder.findRequiredView(source, R.id.layoutAdmin, "field 'adminLayout'")
    target.adminLayout = view
    view = finder.findRequiredView(source, R.id.layoutDebug, "field 'debugLayout'")
    target.debugLayout = view
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'versInfo' and method 'onVersionInfoClicked'")
    target.versInfo = finder.castView<TextView>(view, R.id.tvVersion, "field 'versInfo'")
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(p0: View) {
        target.onVersionInfoClicked()
      }
    })
    // From here on, views only get click handlers and are not kept in any field.
    view = finder.findRequiredView(source, R.id.btnLogout, "method 'onLogoutBtnClicked'")
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(p0: View) {
        target.onLogoutBtnClicked()
      }
    })
    view = finder.findRequiredView(source, R.id.btnChangelog, "method 'onChangelogBtnClicked'")
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(p0: View) {
        target.onChangelogBtnClicked()
      }
    })
    view = finder.findRequiredView(source, R.id.btnLicense, "method 'onLicenseBtnClicked'")
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(p0: View) {
        target.onLicenseBtnClicked()
      }
    })
    view = finder.findRequiredView(source, R.id.btnSendReport, "method 'onSendReportBtnClicked'")
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(p0: View) {
        target.onSendReportBtnClicked()
      }
    })
    view = finder.findRequiredView(source, R.id.login_switch_server_button, "method 'onSwitchServerBtnClicked'")
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(p0: View) {
        target.onSwitchServerBtnClicked()
      }
    })
    view = finder.findRequiredView(source, R.id.btnNukeBatchState, "method 'onNukeBatchStateBtnClicked'")
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(p0: View) {
        target.onNukeBatchStateBtnClicked()
      }
    })
    view = finder.findRequiredView(source, R.id.btnStatusCheck, "method 'onStatusCheckBtnClicked'")
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(p0: View) {
        target.onStatusCheckBtnClicked()
      }
    })
    view = finder.findRequiredView(source, R.id.btnDemoStickyAlert, "method 'onDemoStickyAlertClicked'")
    view.setOnClickListener(object : DebouncingOnClickListener() {
      override fun doClick(p0: View) {
        target.onDemoStickyAlertClicked()
      }
    })
  }

  /**
   * Nulls the seven stored views but leaves the click listeners in place; after this, fragment
   * methods that dereference these fields with !! would throw.
   */
  override fun unbind(target: T) {
    target.btnFeatureFlags = null
    target.btnGenerateBatch = null
    target.btnImpersonate = null
    target.bugReportCheckBox = null
    target.adminLayout = null
    target.debugLayout = null
    target.versInfo = null
  }
}
