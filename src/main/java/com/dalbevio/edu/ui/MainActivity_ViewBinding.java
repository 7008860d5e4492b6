/*
 * Wires MainActivity's views for ButterKnife. Twenty-three fields are assigned: six plain views
 * first, then thirteen clickable ones whose clicks all go to the single onViewClicked, then four
 * more plain views. Each clickable view is also kept here so that unbind can detach its listener.
 * unbind nulls every field, clears the thirteen listeners, and throws if the bindings were already
 * cleared.
 */
package com.dalbevio.edu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbevio.edu.view.MyViewPager;
import com.dalbevio.edu.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Thirteen click views, one per clickable field below, held only so unbind can reach them.
   */
  private View mainTvVisitPlanView;
  private View mainTvTaskAnnouncementView;
  private View mainTvQuestionnaireSurveyView;
  private View mainTvReviewAgendaView;
  private View mainTvTrainingMaterialsView;
  private View mainTvReportSuggestedView;
  private View mainTvDailyReportView;
  private View mainTvCustomerManagementView;
  private View mainTvSsdmView;
  private View mainTvSystemSettingsView;
  private View main_rl_messageView;
  private View main_tv_businessView;
  private View main_tv_earlyVisitView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without a source view, the lookup runs over the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // These six views get fields but no click handling; each lookup throws if the id is missing or
    // the view has another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MyViewPager.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The three menu icons are only assigned; no clicks from them are routed here.
    target.ivOther = Utils.findRequiredViewAsType(source, R.id.iv_menu_other, "field 'ivOther'", ImageView.class);
    target.ivVisit = Utils.findRequiredViewAsType(source, R.id.iv_menu_visit, "field 'ivVisit'", ImageView.class);
    target.ivPharmacy = Utils.findRequiredViewAsType(source, R.id.iv_menu_pharmacy, "field 'ivPharmacy'", ImageView.class);
    // First of thirteen matching blocks: find the view, cast it to its field type, keep it for
    // unbind, and send its clicks to onViewClicked, which receives the clicked view so it can tell
    // the entries apart.
    view = Utils.findRequiredView(source, R.id.main_tv_visitPlan, "field 'mainTvVisitPlan' and method 'onViewClicked'");
    target.mainTvVisitPlan = Utils.castView(view, R.id.main_tv_visitPlan, "field 'mainTvVisitPlan'", TextView.class);
    mainTvVisitPlanView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The quoted text only names the field and method in the error thrown when the view is missing
    // or of the wrong type.
    view = Utils.findRequiredView(source, R.id.main_tv_taskAnnouncement, "field 'mainTvTaskAnnouncement' and method 'onViewClicked'");
    target.mainTvTaskAnnouncement = Utils.castView(view, R.id.main_tv_taskAnnouncement, "field 'mainTvTaskAnnouncement'", TextView.class);
    mainTvTaskAnnouncementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same find, cast, keep and click steps as above, for the questionnaire entry.
    view = Utils.findRequiredView(source, R.id.main_tv_questionnaireSurvey, "field 'mainTvQuestionnaireSurvey' and method 'onViewClicked'");
    target.mainTvQuestionnaireSurvey = Utils.castView(view, R.id.main_tv_questionnaireSurvey, "field 'mainTvQuestionnaireSurvey'", TextView.class);
    mainTvQuestionnaireSurveyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tv_reviewAgenda, "field 'mainTvReviewAgenda' and method 'onViewClicked'");
    target.mainTvReviewAgenda = Utils.castView(view, R.id.main_tv_reviewAgenda, "field 'mainTvReviewAgenda'", TextView.class);
    mainTvReviewAgendaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The training entry follows the same steps; its view is the fifth one kept for unbind.
    view = Utils.findRequiredView(source, R.id.main_tv_trainingMaterials, "field 'mainTvTrainingMaterials' and method 'onViewClicked'");
    target.mainTvTrainingMaterials = Utils.castView(view, R.id.main_tv_trainingMaterials, "field 'mainTvTrainingMaterials'", TextView.class);
    mainTvTrainingMaterialsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tv_reportSuggested, "field 'mainTvReportSuggested' and method 'onViewClicked'");
    target.mainTvReportSuggested = Utils.castView(view, R.id.main_tv_reportSuggested, "field 'mainTvReportSuggested'", TextView.class);
    mainTvReportSuggestedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is spelled main_tv_daily_report while the field is mainTvDailyReport; both must match
    // the layout and the activity exactly as written.
    view = Utils.findRequiredView(source, R.id.main_tv_daily_report, "field 'mainTvDailyReport' and method 'onViewClicked'");
    target.mainTvDailyReport = Utils.castView(view, R.id.main_tv_daily_report, "field 'mainTvDailyReport'", TextView.class);
    mainTvDailyReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tv_customerManagement, "field 'mainTvCustomerManagement' and method 'onViewClicked'");
    target.mainTvCustomerManagement = Utils.castView(view, R.id.main_tv_customerManagement, "field 'mainTvCustomerManagement'", TextView.class);
    mainTvCustomerManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ssdm entry is bound like the others; its clicks reach the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.main_tv_ssdm, "field 'mainTvSsdm' and method 'onViewClicked'");
    target.mainTvSsdm = Utils.castView(view, R.id.main_tv_ssdm, "field 'mainTvSsdm'", TextView.class);
    mainTvSsdmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tv_systemSettings, "field 'mainTvSystemSettings' and method 'onViewClicked'");
    target.mainTvSystemSettings = Utils.castView(view, R.id.main_tv_systemSettings, "field 'mainTvSystemSettings'", TextView.class);
    mainTvSystemSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message entry is a RelativeLayout, not a TextView; castView rejects any other type at
    // bind time.
    view = Utils.findRequiredView(source, R.id.main_rl_message, "field 'main_rl_message' and method 'onViewClicked'");
    target.main_rl_message = Utils.castView(view, R.id.main_rl_message, "field 'main_rl_message'", RelativeLayout.class);
    main_rl_messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the fields keep the snake_case names the activity declares.
    view = Utils.findRequiredView(source, R.id.main_tv_business, "field 'main_tv_business' and method 'onViewClicked'");
    target.main_tv_business = Utils.castView(view, R.id.main_tv_business, "field 'main_tv_business'", TextView.class);
    main_tv_businessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable entry; its view joins the twelve above in the unbind list.
    view = Utils.findRequiredView(source, R.id.main_tv_earlyVisit, "field 'main_tv_earlyVisit' and method 'onViewClicked'");
    target.main_tv_earlyVisit = Utils.castView(view, R.id.main_tv_earlyVisit, "field 'main_tv_earlyVisit'", TextView.class);
    main_tv_earlyVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four plain views bound after the clicks: a refresh label, the top-right icon, the title and
    // the message count.
    target.tv_business_refresh = Utils.findRequiredViewAsType(source, R.id.tv_business_refresh, "field 'tv_business_refresh'", TextView.class);
    target.imaTopRight = Utils.findRequiredViewAsType(source, R.id.ima_top_right, "field 'imaTopRight'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tv_message_count = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tv_message_count'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Reading and clearing target first makes any second call fail here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-three fields are nulled, so the activity holds no bound views after unbinding.
    target.mViewPager = null;
    target.drawerLayout = null;
    target.toolbar = null;
    target.ivOther = null;
    target.ivVisit = null;
    target.ivPharmacy = null;
    target.mainTvVisitPlan = null;
    target.mainTvTaskAnnouncement = null;
    target.mainTvQuestionnaireSurvey = null;
    target.mainTvReviewAgenda = null;
    target.mainTvTrainingMaterials = null;
    target.mainTvReportSuggested = null;
    target.mainTvDailyReport = null;
    target.mainTvCustomerManagement = null;
    target.mainTvSsdm = null;
    target.mainTvSystemSettings = null;
    target.main_rl_message = null;
    target.main_tv_business = null;
    target.main_tv_earlyVisit = null;
    target.tv_business_refresh = null;
    target.imaTopRight = null;
    target.tvMainTitle = null;
    target.tv_message_count = null;

    // Listeners are removed from the kept views, in the order they were bound, and each reference
    // is then dropped.
    mainTvVisitPlanView.setOnClickListener(null);
    mainTvVisitPlanView = null;
    mainTvTaskAnnouncementView.setOnClickListener(null);
    mainTvTaskAnnouncementView = null;
    mainTvQuestionnaireSurveyView.setOnClickListener(null);
    mainTvQuestionnaireSurveyView = null;
    mainTvReviewAgendaView.setOnClickListener(null);
    mainTvReviewAgendaView = null;
    mainTvTrainingMaterialsView.setOnClickListener(null);
    mainTvTrainingMaterialsView = null;
    mainTvReportSuggestedView.setOnClickListener(null);
    mainTvReportSuggestedView = null;
    mainTvDailyReportView.setOnClickListener(null);
    mainTvDailyReportView = null;
    mainTvCustomerManagementView.setOnClickListener(null);
    mainTvCustomerManagementView = null;
    mainTvSsdmView.setOnClickListener(null);
    mainTvSsdmView = null;
    mainTvSystemSettingsView.setOnClickListener(null);
    mainTvSystemSettingsView = null;
    main_rl_messageView.setOnClickListener(null);
    main_rl_messageView = null;
    main_tv_businessView.setOnClickListener(null);
    main_tv_businessView = null;
    // After this last pair the binding holds no views at all.
    main_tv_earlyVisitView.setOnClickListener(null);
    main_tv_earlyVisitView = null;
  }
}
