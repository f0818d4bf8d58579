/*
 * Maps Android layout resource ids to the data-binding classes for those layouts and checks each
 * root view's tag before building a binding. A static table gives each of 69 layouts a local
 * number from 1 to 69. getDataBinder looks up that number and compares the view's tag with the
 * expected "layout/<name>_0" string; it then builds the matching binding class or throws.
 * getLayoutId runs the table backwards, turning a tag into a name, the name into a number through
 * layoutNames, and the number into the resource id. The table, the switch cases and layoutNames
 * share one numbering, so a layout added or removed must be changed in all three together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.binding.AbsenceBindingImpl;
import app.ui.binding.AbsenceFilterDialogBinding;
import app.ui.binding.AbsenceFragmentBindingImpl;
import app.ui.binding.AbsenceJustifyFragmentBindingImpl;
import app.ui.binding.AbsenceRowBindingImpl;
import app.ui.binding.AbsenceTabsBindingImpl;
import app.ui.binding.AgendaBindingImpl;
import app.ui.binding.AllergenCaptionsDialogBindingImpl;
import app.ui.binding.AllergenRowBindingImpl;
import app.ui.binding.AlunoPagerBinding;
import app.ui.binding.AssessmentGradeBinding;
import app.ui.binding.AssessmentsScreenBinding;
import app.ui.binding.BillingListFragmentBindingImpl;
import app.ui.binding.RenreLorFragmentBindingImpl;
import app.ui.binding.RenreLorRowBindingImpl;
import app.ui.binding.DiaryListBindingImpl;
import app.ui.binding.DocumentItemBinding;
import app.ui.binding.DocumentsFragmentBinding;
import app.ui.binding.EmentaBuySummaryBinding;
import app.ui.binding.EmentaDateBinding;
import app.ui.binding.EmentaFilterDialogBindingImpl;
import app.ui.binding.EmentaServiceRowBindingImpl;
import app.ui.binding.EncarregadoFragmentBindingImpl;
import app.ui.binding.ExamFragmentBindingImpl;
import app.ui.binding.FeedCommentItemBinding;
import app.ui.binding.FeedCommentsFragmentBindingImpl;
import app.ui.binding.FeedItemBinding;
import app.ui.binding.FeedLikeRowBindingImpl;
import app.ui.binding.FeedLikesFragmentBinding;
import app.ui.binding.FeedPublicationsFragmentBinding;
import app.ui.binding.FragmentBillingBindingImpl;
import app.ui.binding.FragmentCalendarBindingImpl;
import app.ui.binding.FragmentListBindingImpl;
import app.ui.binding.FullScreenDocumentFragmentBindingImpl;
import app.ui.binding.FullScreenMediaFragmentBinding;
import app.ui.binding.HomeworkDetailFragmentBinding;
import app.ui.binding.HomeworkListBinding;
import app.ui.binding.LoginRecoverBindingImpl;
import app.ui.binding.LoginScreenBinding;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.MenuDayBinding;
import app.ui.binding.MessageDetailBindingImpl;
import app.ui.binding.MessageItemBinding;
import app.ui.binding.MessagesBinding;
import app.ui.binding.NotificationDetailBinding;
import app.ui.binding.NotificationFragmentBindingImpl;
import app.ui.binding.PagingRowStateBindingImpl;
import app.ui.binding.RecordCardBinding;
import app.ui.binding.ReplyButtonBindingImpl;
import app.ui.binding.ResultStatusBinding;
import app.ui.binding.RowAbsenceSummaryBindingImpl;
import app.ui.binding.RowAccessLogBinding;
import app.ui.binding.RowBillingBindingImpl;
import app.ui.binding.RowBuySummaryBinding;
import app.ui.binding.RowDocumentBindingImpl;
import app.ui.binding.RowEmentaCourseBindingImpl;
import app.ui.binding.RowEmentaMealBindingImpl;
import app.ui.binding.RowExamBindingImpl;
import app.ui.binding.RowHomeworkBindingImpl;
import app.ui.binding.RowNotificationBindingImpl;
import app.ui.binding.SplashLoginBindingImpl;
import app.ui.binding.SummaryAbsenceBinding;
import app.ui.binding.SummaryFragmentBinding;
import app.ui.binding.SummaryItemBindingImpl;
import app.ui.binding.VideoPlayerItemBinding;
import app.ui.binding.WebViewFragmentBindingImpl;
import app.ui.binding.WeekViewFragmentBinding;
import app.ui.binding.WriteMessageBinding;
import app.ui.binding.ScheduleMeetingBindingImpl;
import app.ui.binding.EventLogItemBinding;
import app.ui.binding.FragmentScreenStateBinding;
import app.ui.binding.HomeworkBinding;
import app.ui.binding.HomeworkDetailBinding;
import app.ui.binding.ListScreenBinding;
import app.ui.binding.ScreenStateButtonBinding;
import app.ui.binding.ScreenStatePlayerBinding;
import app.ui.binding.ScreenStateRecyclerBinding;
import app.ui.binding.StatusTextBindingImpl;

import pt.fenbevio.oceanus.R;

/**
 * The class has no instance fields, and every lookup reads only the static layoutIds table and the
 * static layoutNames list, so separate instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the local numbers 1 to 69. The capacity of 69 equals the
   * number of entries put in the static block, so the array needn't grow. SparseIntArray.get
   * returns 0 for a missing key, which is why no layout is given 0: in every method below, 0 means
   * the id is not in this table.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(69);

  static {
    // Entries are sorted by layout name and numbered in that order, the same order as layoutNames.
    // getLayoutId relies on the name at index i having number i + 1, so a layout inserted here
    // means renumbering every later entry, its switch case and its place in layoutNames.
    layoutIds.put(R.layout.absence_fragment, 1);
    layoutIds.put(R.layout.absence_justify_fragment, 2);
    layoutIds.put(R.layout.absence_list_fragment, 3);
    layoutIds.put(R.layout.activity_main, 4);
    layoutIds.put(R.layout.activity_splash, 5);
    layoutIds.put(R.layout.allergen_captions_dialog_fragment, 6);
    layoutIds.put(R.layout.assessment_fragment, 7);
    layoutIds.put(R.layout.billing_list_fragment, 8);
    layoutIds.put(R.layout.child_diary_fragment, 9);
    layoutIds.put(R.layout.documents_fragment, 10);
    layoutIds.put(R.layout.ementa_buy_summary_dialog_fragment, 11);
    layoutIds.put(R.layout.ementa_calendar_fragment, 12);
    layoutIds.put(R.layout.ementa_fragment, 13);
    layoutIds.put(R.layout.encarregado_fragment, 14);
    layoutIds.put(R.layout.exam_fragment, 15);
    layoutIds.put(R.layout.feed_comments_fragment, 16);
    layoutIds.put(R.layout.feed_likes_fragment, 17);
    layoutIds.put(R.layout.feed_publications_fragment, 18);
    layoutIds.put(R.layout.filter_absence_dialog_fragment, 19);
    layoutIds.put(R.layout.filter_ementa_dialog_fragment, 20);
    layoutIds.put(R.layout.fragment_absence_pager, 21);
    layoutIds.put(R.layout.fragment_access_log, 22);
    layoutIds.put(R.layout.fragment_agenda_pager, 23);
    layoutIds.put(R.layout.fragment_aluno_pager, 24);
    layoutIds.put(R.layout.fragment_billing, 25);
    layoutIds.put(R.layout.fragment_messages_pager, 26);
    layoutIds.put(R.layout.fragment_notification, 27);
    layoutIds.put(R.layout.fragment_webview, 28);
    layoutIds.put(R.layout.full_screen_document_fragment, 29);
    layoutIds.put(R.layout.full_screen_media_fragment, 30);
    layoutIds.put(R.layout.homework_detail_fragment, 31);
    layoutIds.put(R.layout.homework_list_fragment, 32);
    layoutIds.put(R.layout.include_screen_state, 33);
    layoutIds.put(R.layout.include_splash_login, 34);
    layoutIds.put(R.layout.include_splash_recovery, 35);
    layoutIds.put(R.layout.message_detail_fragment, 36);
    layoutIds.put(R.layout.message_write_fragment, 37);
    layoutIds.put(R.layout.messages_list_fragment, 38);
    layoutIds.put(R.layout.news_detail_fragment, 39);
    layoutIds.put(R.layout.paging_row_state, 40);
    layoutIds.put(R.layout.row_absence, 41);
    layoutIds.put(R.layout.row_absence_summary, 42);
    layoutIds.put(R.layout.row_access_log, 43);
    layoutIds.put(R.layout.row_allergen, 44);
    layoutIds.put(R.layout.row_assessment_grade, 45);
    layoutIds.put(R.layout.row_assessment_record, 46);
    layoutIds.put(R.layout.row_billing, 47);
    layoutIds.put(R.layout.row_buy_summary, 48);
    layoutIds.put(R.layout.row_child_diary_entry, 49);
    layoutIds.put(R.layout.row_document, 50);
    layoutIds.put(R.layout.row_ementa_course, 51);
    layoutIds.put(R.layout.row_ementa_day, 52);
    layoutIds.put(R.layout.row_ementa_meal, 53);
    layoutIds.put(R.layout.row_ementa_service, 54);
    layoutIds.put(R.layout.row_exam, 55);
    layoutIds.put(R.layout.row_feed_comment, 56);
    layoutIds.put(R.layout.row_feed_like, 57);
    layoutIds.put(R.layout.row_feed_media_item, 58);
    layoutIds.put(R.layout.row_feed_publication, 59);
    layoutIds.put(R.layout.row_homework, 60);
    layoutIds.put(R.layout.row_homework_document, 61);
    layoutIds.put(R.layout.row_message, 62);
    layoutIds.put(R.layout.row_message_answer, 63);
    layoutIds.put(R.layout.row_notification, 64);
    layoutIds.put(R.layout.row_summary, 65);
    layoutIds.put(R.layout.row_summary_absence, 66);
    layoutIds.put(R.layout.schedule_fragment, 67);
    layoutIds.put(R.layout.schedule_meeting_fragment, 68);
    // The last entry takes 69, the array's capacity and the last case of the second switch. A
    // layout added after it would need number 70, a case of its own and a name at the end of
    // layoutNames.
    layoutIds.put(R.layout.summary_fragment, 69);
  }

  /**
   * Builds the binding for a layout with a single root view. It returns null only when layoutId is
   * not in the table. For any id in the table it returns a new binding or throws, because every
   * numbered case either constructs a binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put in the static block reads back as 0 and goes straight to the final
    // return of null. For example, R.layout.row_exam reads back as 55, which passes this test and
    // is handled in the second switch.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is what ties the inflated view to a layout name, so it has to be present before
      // any case compares it.
      final Object tag = view.getTag();
      if(tag == null) {
        // This check runs before the switch, so no case ever compares against a null tag. The
        // message names neither the layout nor the id, unlike the per-case errors.
        throw new RuntimeException("view must have a tag");
      }
      // Cases 1 to 50 sit in this switch and 51 to 69 in the one below. Each case here either
      // returns or throws, so control leaves this switch only for numbers above 50.
      switch(localizedLayoutId) {
        case  1: {
          // The constant string is the receiver of equals, so a tag of any type can be compared. A
          // tag that is not exactly this String fails and reaches the throw, even if it is the
          // right name with another suffix.
          if ("layout/absence_fragment_0".equals(tag)) {
            // Each call constructs a new binding object for the given view; this method keeps no
            // cache between calls.
            return new AbsenceFragmentBindingImpl(component, view);
          }
          // The message quotes the received tag, so a view paired with the wrong layoutId can be
          // spotted from the exception text alone.
          throw new IllegalArgumentException("The tag for absence_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/absence_justify_fragment_0".equals(tag)) {
            return new AbsenceJustifyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for absence_justify_fragment is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/absence_list_fragment_0".equals(tag)) {
            // Binding class names don't always follow layout names: absence_list_fragment is bound
            // by AbsenceBindingImpl. When tracing which class serves a layout, search this switch
            // rather than going by class name.
            return new AbsenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for absence_list_fragment is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_splash_0".equals(tag)) {
            // activity_splash is bound by LoginScreenBinding. Two more layouts with "splash" in
            // their names, include_splash_login and include_splash_recovery, have cases 34 and 35
            // with classes of their own.
            return new LoginScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/allergen_captions_dialog_fragment_0".equals(tag)) {
            return new AllergenCaptionsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for allergen_captions_dialog_fragment is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/assessment_fragment_0".equals(tag)) {
            return new AssessmentsScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for assessment_fragment is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/billing_list_fragment_0".equals(tag)) {
            return new BillingListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for billing_list_fragment is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/child_diary_fragment_0".equals(tag)) {
            // child_diary_fragment maps to RenreLorFragmentBindingImpl, and its row layout
            // row_child_diary_entry maps to RenreLorRowBindingImpl in case 49. Both keep the same
            // odd class prefix.
            return new RenreLorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for child_diary_fragment is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/documents_fragment_0".equals(tag)) {
            // documents_fragment is bound by FragmentScreenStateBinding, not by the
            // DocumentsFragmentBinding imported above. This switch is the only place that pairing
            // is set.
            return new FragmentScreenStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for documents_fragment is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/ementa_buy_summary_dialog_fragment_0".equals(tag)) {
            return new EmentaBuySummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ementa_buy_summary_dialog_fragment is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/ementa_calendar_fragment_0".equals(tag)) {
            return new FragmentCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ementa_calendar_fragment is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/ementa_fragment_0".equals(tag)) {
            return new MenuDayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ementa_fragment is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/encarregado_fragment_0".equals(tag)) {
            return new EncarregadoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for encarregado_fragment is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/exam_fragment_0".equals(tag)) {
            return new ExamFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_fragment is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/feed_comments_fragment_0".equals(tag)) {
            return new FeedCommentsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_comments_fragment is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/feed_likes_fragment_0".equals(tag)) {
            // feed_likes_fragment is bound by ScreenStateRecyclerBinding rather than by the
            // FeedLikesFragmentBinding named in the imports. Any change to that layout's variables
            // has to match this class.
            return new ScreenStateRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_likes_fragment is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/feed_publications_fragment_0".equals(tag)) {
            return new ListScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_publications_fragment is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/filter_absence_dialog_fragment_0".equals(tag)) {
            return new AbsenceFilterDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_absence_dialog_fragment is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/filter_ementa_dialog_fragment_0".equals(tag)) {
            return new EmentaFilterDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_ementa_dialog_fragment is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_absence_pager_0".equals(tag)) {
            return new AbsenceTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_absence_pager is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_access_log_0".equals(tag)) {
            // fragment_access_log is bound by DiaryListBindingImpl, while its row layout
            // row_access_log uses EventLogItemBinding in case 43.
            return new DiaryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_access_log is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_agenda_pager_0".equals(tag)) {
            return new AgendaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_agenda_pager is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_aluno_pager_0".equals(tag)) {
            return new AlunoPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_aluno_pager is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_billing_0".equals(tag)) {
            return new FragmentBillingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_billing is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_messages_pager_0".equals(tag)) {
            return new MessagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messages_pager is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_notification_0".equals(tag)) {
            return new NotificationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new WebViewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/full_screen_document_fragment_0".equals(tag)) {
            return new FullScreenDocumentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for full_screen_document_fragment is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/full_screen_media_fragment_0".equals(tag)) {
            return new ScreenStatePlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for full_screen_media_fragment is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/homework_detail_fragment_0".equals(tag)) {
            // The homework pair is split across two classes: homework_detail_fragment uses
            // HomeworkDetailBinding here, and homework_list_fragment uses HomeworkBinding in the
            // next case.
            return new HomeworkDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for homework_detail_fragment is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/homework_list_fragment_0".equals(tag)) {
            return new HomeworkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for homework_list_fragment is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/include_screen_state_0".equals(tag)) {
            // include_screen_state, the layout whose name mentions the screen state, is bound by
            // ResultStatusBinding. Several other layouts are bound by classes named
            // ScreenState..., so the names do not show which layout each one serves.
            return new ResultStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_screen_state is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/include_splash_login_0".equals(tag)) {
            return new SplashLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_splash_login is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/include_splash_recovery_0".equals(tag)) {
            return new LoginRecoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_splash_recovery is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/message_detail_fragment_0".equals(tag)) {
            return new MessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_detail_fragment is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/message_write_fragment_0".equals(tag)) {
            return new WriteMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_write_fragment is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/messages_list_fragment_0".equals(tag)) {
            return new FragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for messages_list_fragment is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/news_detail_fragment_0".equals(tag)) {
            return new NotificationDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail_fragment is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/paging_row_state_0".equals(tag)) {
            return new PagingRowStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for paging_row_state is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/row_absence_0".equals(tag)) {
            return new AbsenceRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_absence is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/row_absence_summary_0".equals(tag)) {
            return new RowAbsenceSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_absence_summary is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/row_access_log_0".equals(tag)) {
            return new EventLogItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_access_log is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/row_allergen_0".equals(tag)) {
            return new AllergenRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_allergen is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/row_assessment_grade_0".equals(tag)) {
            return new AssessmentGradeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_assessment_grade is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/row_assessment_record_0".equals(tag)) {
            return new RecordCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_assessment_record is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/row_billing_0".equals(tag)) {
            return new RowBillingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_billing is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/row_buy_summary_0".equals(tag)) {
            // row_buy_summary is bound by StatusTextBindingImpl, not by the RowBuySummaryBinding
            // in the imports. A search by class name for this row's binding would lead to the
            // wrong class.
            return new StatusTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_buy_summary is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/row_child_diary_entry_0".equals(tag)) {
            return new RenreLorRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_child_diary_entry is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/row_document_0".equals(tag)) {
            // row_document is bound by DocumentItemBinding, while row_homework_document in case 61
            // uses RowDocumentBindingImpl. The class whose name matches this layout serves the
            // other one.
            return new DocumentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_document is invalid. Received: " + tag);
        }
      }
      // Only numbers 51 to 69 can reach this point, because every case from 1 to 50 has already
      // returned or thrown.
      if(localizedLayoutId > 50) {
        // Same pattern as the first switch: for each number, the tag must equal exactly
        // "layout/<name>_0" for that layout, or the case throws with the received tag.
        switch(localizedLayoutId) {
          case  51: {
            if ("layout/row_ementa_course_0".equals(tag)) {
              return new RowEmentaCourseBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_ementa_course is invalid. Received: " + tag);
          }
          case  52: {
            if ("layout/row_ementa_day_0".equals(tag)) {
              return new EmentaDateBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_ementa_day is invalid. Received: " + tag);
          }
          case  53: {
            if ("layout/row_ementa_meal_0".equals(tag)) {
              return new RowEmentaMealBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_ementa_meal is invalid. Received: " + tag);
          }
          case  54: {
            if ("layout/row_ementa_service_0".equals(tag)) {
              return new EmentaServiceRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_ementa_service is invalid. Received: " + tag);
          }
          case  55: {
            if ("layout/row_exam_0".equals(tag)) {
              return new RowExamBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_exam is invalid. Received: " + tag);
          }
          case  56: {
            if ("layout/row_feed_comment_0".equals(tag)) {
              return new FeedCommentItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_feed_comment is invalid. Received: " + tag);
          }
          case  57: {
            if ("layout/row_feed_like_0".equals(tag)) {
              return new FeedLikeRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_feed_like is invalid. Received: " + tag);
          }
          case  58: {
            if ("layout/row_feed_media_item_0".equals(tag)) {
              // row_feed_media_item is bound by VideoPlayerItemBinding. Any variable added to that
              // layout has to exist on this class.
              return new VideoPlayerItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_feed_media_item is invalid. Received: " + tag);
          }
          case  59: {
            if ("layout/row_feed_publication_0".equals(tag)) {
              return new FeedItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_feed_publication is invalid. Received: " + tag);
          }
          case  60: {
            if ("layout/row_homework_0".equals(tag)) {
              return new RowHomeworkBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_homework is invalid. Received: " + tag);
          }
          case  61: {
            if ("layout/row_homework_document_0".equals(tag)) {
              return new RowDocumentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_homework_document is invalid. Received: " + tag);
          }
          case  62: {
            if ("layout/row_message_0".equals(tag)) {
              return new MessageItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_message is invalid. Received: " + tag);
          }
          case  63: {
            if ("layout/row_message_answer_0".equals(tag)) {
              return new ReplyButtonBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_message_answer is invalid. Received: " + tag);
          }
          case  64: {
            if ("layout/row_notification_0".equals(tag)) {
              return new RowNotificationBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_notification is invalid. Received: " + tag);
          }
          case  65: {
            if ("layout/row_summary_0".equals(tag)) {
              return new SummaryItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for row_summary is invalid. Received: " + tag);
          }
          case  66: {
            if ("layout/row_summary_absence_0".equals(tag)) {
              return new SummaryAbsenceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_summary_absence is invalid. Received: " + tag);
          }
          case  67: {
            if ("layout/schedule_fragment_0".equals(tag)) {
              // schedule_fragment maps to WeekViewFragmentBinding, and schedule_meeting_fragment
              // in the next case to ScheduleMeetingBindingImpl.
              return new WeekViewFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for schedule_fragment is invalid. Received: " + tag);
          }
          case  68: {
            if ("layout/schedule_meeting_fragment_0".equals(tag)) {
              return new ScheduleMeetingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for schedule_meeting_fragment is invalid. Received: " + tag);
          }
          case  69: {
            if ("layout/summary_fragment_0".equals(tag)) {
              // summary_fragment, the last number in the table, is bound by
              // ScreenStateButtonBinding rather than by the SummaryFragmentBinding in the imports.
              return new ScreenStateButtonBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for summary_fragment is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached only for an id that the table does not hold. The caller then gets null rather than
    // an exception.
    return null;
  }

  /**
   * Returns a list with exactly one element, a newly created instance of this same class. The
   * list's initial capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new app.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variant for a binding that spans several root views, keyed on the tag of the first view. Every
   * path through it ends in null or in the missing-tag exception; no layout number leads to a
   * constructed binding here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read. That read would otherwise throw
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
        return null;
    }
    // Uses the same table as the single-view method. An unknown id gives 0, and then the tag is
    // never read.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. For a layout in the table, a first view with no tag
      // throws, even though a tagged view gets null back in the end.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout names in the order of their numbers in layoutIds: the name at index i has number
   * i + 1.
   */
  private static final List<String> layoutNames = Arrays.asList(
      "absence_fragment", "absence_justify_fragment", "absence_list_fragment", "activity_main",
      "activity_splash", "allergen_captions_dialog_fragment", "assessment_fragment",
      "billing_list_fragment", "child_diary_fragment", "documents_fragment",
      "ementa_buy_summary_dialog_fragment", "ementa_calendar_fragment", "ementa_fragment",
      "encarregado_fragment", "exam_fragment", "feed_comments_fragment", "feed_likes_fragment",
      "feed_publications_fragment", "filter_absence_dialog_fragment", "filter_ementa_dialog_fragment",
      "fragment_absence_pager", "fragment_access_log", "fragment_agenda_pager", "fragment_aluno_pager",
      "fragment_billing", "fragment_messages_pager", "fragment_notification", "fragment_webview",
      "full_screen_document_fragment", "full_screen_media_fragment", "homework_detail_fragment",
      "homework_list_fragment", "include_screen_state", "include_splash_login",
      "include_splash_recovery", "message_detail_fragment", "message_write_fragment",
      "messages_list_fragment", "news_detail_fragment", "paging_row_state", "row_absence",
      "row_absence_summary", "row_access_log", "row_allergen", "row_assessment_grade",
      "row_assessment_record", "row_billing", "row_buy_summary", "row_child_diary_entry",
      "row_document", "row_ementa_course", "row_ementa_day", "row_ementa_meal", "row_ementa_service",
      "row_exam", "row_feed_comment", "row_feed_like", "row_feed_media_item", "row_feed_publication",
      "row_homework", "row_homework_document", "row_message", "row_message_answer", "row_notification",
      "row_summary", "row_summary_absence", "schedule_fragment", "schedule_meeting_fragment",
      "summary_fragment");

  /**
   * Gives the layout id for a root tag "layout/<name>_0", or 0 when the tag names no layout of this
   * mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one without the "layout/" prefix or the "_0" suffix, gives 0. Together the
    // two affix checks make the tag at least nine characters long, because "layout/" ends in a
    // slash and cannot overlap "_0". The substring bounds below therefore never cross.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Strips the seven-character "layout/" prefix and the two-character "_0" suffix, then adds 1
    // to the list index to get the local number. A name not in layoutNames gives indexOf -1, so
    // number becomes 0. The tag "layout/_0" yields an empty name, which is not in the list and
    // also gives 0.
    int number = layoutNames.indexOf(tag.substring(7, tag.length() - 2)) + 1;
    // indexOfValue searches the values one by one. Each number from 1 to 69 appears exactly once,
    // so the position found is that number's only entry. Number 0 skips the search, because no
    // entry holds 0.
    int index = number > 0 ? layoutIds.indexOfValue(number) : -1;
    // keyAt turns the position back into the R.layout id. For example, "layout/row_exam_0" gives
    // the name "row_exam", which is at list index 54, so the number is 55. The position holding 55
    // then yields R.layout.row_exam.
    return index >= 0 ? layoutIds.keyAt(index) : 0;
  }

  /**
   * The app's variable ids are plain numbers in its bindings and no names are kept for them.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Every id, known or not, yields null, so no caller can get a variable name back through this
    // mapper.
    return null;
  }
}
