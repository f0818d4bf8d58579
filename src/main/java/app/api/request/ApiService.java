package app.api.request;

import java.util.List;

import l.c0;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

import p.d_2;
import p.m0.l_2;
import p.m0.n_2;
import p.m0.q_2;

import pt.fenbevio.paae.data.model.BaseResponse;
import pt.fenbevio.paae.data.model.Counter;
import pt.fenbevio.paae.data.model.MediaItem;
import pt.fenbevio.paae.data.model.Notification;
import pt.fenbevio.paae.data.model.NotificationDetail;
import pt.fenbevio.paae.data.model.ProfileResponse;
import pt.fenbevio.paae.data.model.ResponseAuth;
import pt.fenbevio.paae.data.model.absence.Absence;
import pt.fenbevio.paae.data.model.absence.AbsenceReason;
import pt.fenbevio.paae.data.model.absence.AbsenceSummary;
import pt.fenbevio.paae.data.model.accesslog.AccessLog;
import pt.fenbevio.paae.data.model.assessment.Assessment;
import pt.fenbevio.paae.data.model.billing.Billing;
import pt.fenbevio.paae.data.model.renrelor.RenreLor;
import pt.fenbevio.paae.data.model.config.AppConfig;
import pt.fenbevio.paae.data.model.document.Document;
import pt.fenbevio.paae.data.model.ementa.MenuDay;
import pt.fenbevio.paae.data.model.ementa.MenuDaySummary;
import pt.fenbevio.paae.data.model.ementa.ServiceType;
import pt.fenbevio.paae.data.model.exam.Exam;
import pt.fenbevio.paae.data.model.feed.FeedComment;
import pt.fenbevio.paae.data.model.feed.FeedLike;
import pt.fenbevio.paae.data.model.feed.FeedResponseWrapper;
import pt.fenbevio.paae.data.model.homework.Homework;
import pt.fenbevio.paae.data.model.messages.Contact;
import pt.fenbevio.paae.data.model.messages.Message;
import pt.fenbevio.paae.data.model.messages.MessageDetail;
import pt.fenbevio.paae.data.model.schedule.MeetingSlot;
import pt.fenbevio.paae.data.model.schedule.Schedule;
import pt.fenbevio.paae.data.model.schedule.ScheduleTimeRange;
import pt.fenbevio.paae.data.model.summary.Summary;

/** Métodos da API */
public interface ApiService {

	/**
	 * AUTENTICAÇÃO DO APP
	 *  authenticate()
	 *  refreshSession()
	 *  logout()
	 */
	@p.m0.d_2("app.php")
	d_2<ResponseAuth> authenticate(
			@q_2("m") String metodo,
			@q_2("auth") String auth,
			@q_2("pin") String pin);


	/**
	 * This call takes the auth value rather than hash, matching authenticate. Every later call
	 * identifies the session by hash instead.
	 */
	@p.m0.d_2("app.php")
	d_2<BaseResponse> recover(
			@q_2("auth") String auth,
			@q_2("m") String metodo);

	/**
	 * Carries l_2 like the submit and send calls, while the other two session calls above carry
	 * p.m0.d_2. Changing either annotation changes how the request is sent.
	 */
	@l_2("app.php")
	d_2<BaseResponse> logout(
            @q_2("hash") String hash,
            @q_2("m") String metodo);



	/**
	 * NOTIFICAÇÕES
	 * getNotifications()
	 */
	@p.m0.d_2("app.php")
	d_2<List<Notification>> getNotifications(
            @q_2("hash") String hash,
            @q_2("m") String metodo);



	/**
	 * CONTADORES
	 * getCounter()
	 */
	@p.m0.d_2("app.php")
	d_2<Counter> getCounter(@q_2("hash") String hash, @q_2("m") String metodo);


    /**
     * NOTIFICAÇÕES
     * getAcknowledgement()
     */
    @p.m0.d_2("app.php")
    d_2<BaseResponse> getAcknowledgement(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id);

    /**
     * Takes exactly the same arguments as getAcknowledgement, so only the metodo value sent
     * selects which of the two the server handles.
     */
    @p.m0.d_2("app.php")
    d_2<BaseResponse> getItemResponse(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id);


    /**
     * SUMARIOS
     * getSummaries()
     */
    @p.m0.d_2("app.php")
    d_2<List<Summary>> getSummaries(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id, @q_2("initialdate") String startDate,
                                     @q_2("enddate") String endDate);

    /**
     * AUSENCIAS
     * getAbsenceSummaries()
     */
    @p.m0.d_2("app.php")
    d_2<List<AbsenceSummary>> getAbsenceSummaries(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id);


    /**
     * AUSENCIAS
     * getAbsences()
     */
    @p.m0.d_2("app.php")
    d_2<List<Absence>> getAbsences(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id);

    /**
     * AUSENCIAS
     * getAbsenceReasons()
     */
    @p.m0.d_2("app.php")
    d_2<List<AbsenceReason>> getAbsenceReasons(@q_2("hash") String hash, @q_2("m") String metodo);

    /**
     * AUSENCIAS
     * submitAbsence()
     */
    @l_2("app.php")
    d_2<BaseResponse> submitAbsence(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("ids") String ids, @q_2("reason_id") String reasonId, @q_2("custom_reason") String customReason);

    /**
     * AUSENCIAS
     * submitAbsenceJustificationFile()
     */
    @p.m0.i_2
    @l_2("app.php")
    d_2<BaseResponse> submitAbsenceJustificationFile(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("ids") String ids, @q_2("reason_id") String reasonId, @q_2("custom_reason") String customReason,
                                             @n_2 c0.c_2 invoiceFile);

    /**
     * AUSENCIAS
     * submitAbsenceJustification()
     */
    @p.m0.i_2
    @l_2("app.php")
    d_2<BaseResponse> submitAbsenceJustification(
            @q_2("hash") String hash, @q_2("m") String metodo, @q_2("ids") String ids,
            @q_2("reason_id") String reasonId, @q_2("custom_reason") String customReason,
            @n_2 List<c0.c_2> files);


    /**
     * MENSAGENS
     * getMessages()
     */
    @p.m0.d_2("app.php")
    d_2<List<Message>> getMessages(@q_2("hash") String hash, @q_2("m") String metodo);

    /**
     * MENSAGENS
     * getSentMessages()
     */
    @p.m0.d_2("app.php")
    d_2<List<Message>> getSentMessages(@q_2("hash") String hash, @q_2("m") String metodo);

    /**
     * MENSAGENS
     * getMessageDetail()
     */
    @p.m0.d_2("app.php")
    d_2<MessageDetail> getMessageDetail(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String idMessage, @q_2("box") String box);

    /**
     * MENSAGENS
     * sendMessage()
     */
    @l_2("app.php")
    d_2<BaseResponse> sendMessage(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id, @q_2("subject") String assunto,
                                   @q_2("body") String corpoMensagem);

   /**
     * MENSAGENS
     * replyToMessage()
     */
    @l_2("app.php")
    d_2<BaseResponse> replyToMessage(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id, @q_2("body") String corpoMensagem);


    /**
     * MENSAGENS
     * removeMessage()
     */
    @p.m0.d_2("app.php")
    d_2<BaseResponse> removeMessage(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id);

    /**
     * MENSAGENS
     * confirmMessage()
     */
    @l_2("app.php")
    d_2<BaseResponse> confirmMessage(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id);


    /**
     * MENSAGENS
     * markAsRead()
     */
    @p.m0.d_2("app.php")
    d_2<BaseResponse> deleteMessage(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String idMessage, @q_2("box") String box);


    /**
     * ASSESSMENT
     * getAssessment()
     */
    @p.m0.d_2("app.php")
    d_2<Assessment> getAssessment(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id, @q_2("academic_year") String academicYear);


    /**
     * The response is typed as a bare String rather than a model class, so the body has to be
     * convertible to a plain string.
     */
    @p.m0.d_2("app.php")
    d_2<String> getDocumentUrl(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id);

    @p.m0.d_2("app.php")
    d_2<List<Document>> getDocuments(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id);

    /**
     * Same as getDocuments plus parent_id. Pass the parent's id here to list a nested level, while
     * getDocuments lists the level reached from id alone.
     */
    @p.m0.d_2("app.php")
    d_2<List<Document>> getChildDocuments(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id,
            @q_2("parent_id") String parentId);

    /**
     * DIARIO
     * getRenreLor()
     */
    @p.m0.d_2("app.php")
    d_2<RenreLor> getRenreLor(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("date") String date, @q_2("id") String id);

    /**
     * The Java names from and to map to initialdate and enddate, the same range names used by the
     * menu, schedule, meeting and summary calls.
     */
    @p.m0.d_2("app.php")
    d_2<List<MenuDaySummary>> getMenuDaySummaries(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String idChild,
            @q_2("initialdate") String from, @q_2("enddate") String to);

    /**
     * Uses the same id and date-range names as getMenuDaySummaries but returns full days rather
     * than summaries.
     */
    @p.m0.d_2("app.php")
    d_2<List<MenuDay>> getMenuDays(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String idChild, @q_2("initialdate") String from, @q_2("enddate") String to);

    /**
     * Menus go up as one JSON string in the menus query value, so the caller must serialize the
     * whole selection first. This call and saveMenus take identical arguments, so only the metodo
     * value tells the two apart.
     */
    @l_2("app.php")
    d_2<BaseResponse> selectMenus(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id,
            @q_2("menus") String jsonMenus);

    /**
     * Same shape as selectMenus; keep the query names in step with it, since both send one JSON
     * string under menus.
     */
    @l_2("app.php")
    d_2<BaseResponse> saveMenus(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id,
            @q_2("menus") String jsonMenus);

    @p.m0.d_2("app.php")
    d_2<List<Schedule>> getSchedules(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String idChild, @q_2("initialdate") String from, @q_2("enddate") String to);

    /**
     * The Java name idMenu is bound to the query name idhorario. The server only sees the query
     * name, so renaming the parameter is harmless but changing the annotation string is not.
     */
    @l_2("app.php")
    d_2<BaseResponse> addSchedulingNote(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id,
            @q_2("date") String date, @q_2("idhorario") String idMenu, @q_2("subject") String subject, @q_2("note") String message);


    /**
     * optionid is an int, unlike every other argument here, so it can never be null and the caller
     * must always pass a concrete option; the free-text answer travels separately as body.
     */
    @l_2("app.php")
    d_2<BaseResponse> answerPoll(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id,
            @q_2("body") String body, @q_2("optionid") int optionid);


    /**
     * NOTIFICAÇÕES
     * getNotificationDetail()
     */
    @p.m0.d_2("app.php")
    d_2<NotificationDetail> getNotificationDetail(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String idNotification);

	/**
	 * FEED
	 */

	@p.m0.d_2("app.php")
	d_2<FeedResponseWrapper> getFeed(@q_2("hash") String hash, @q_2("m") String metodo,
			@q_2("page") int page, @q_2("itemsperpage") int itemsPerPage);

	/**
	 * The text goes under comment, while the message calls use body for their text.
	 */
	@l_2("app.php")
	d_2<BaseResponse> addFeedComment(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id,
			@q_2("comment") String message);

    @p.m0.d_2("app.php")
    d_2<List<FeedComment>> getFeedComments(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id);
    
    @l_2("app.php")
    d_2<BaseResponse> likeFeed(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id);
    
    @p.m0.d_2("app.php")
    d_2<List<FeedLike>> getFeedLikes(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id);
    
    /**
     * HOMEWORKS
     * getHomeworks()
     */
    @p.m0.d_2("app.php")
    d_2<List<Homework>> getHomeworks(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String idChild);
    
    @p.m0.d_2("app.php")
    d_2<List<Homework>> getPendingHomeworks(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String idChild);

    /**
     * Needs both the id also used by getHomeworks and the homework_id of the single item.
     */
    @p.m0.d_2("app.php")
    d_2<Homework> getHomework(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id, @q_2("homework_id") String homeworkId);

    /**
     * PROFILE
     * getProfile()
     */
    @p.m0.d_2("app.php")
    d_2<ProfileResponse> getProfile(@q_2("hash") String hash, @q_2("m") String metodo);

    /**
     * TIMERESSOURCE
     * getScheduleTimeRange()
     */
    @p.m0.d_2("app.php")
    d_2<ScheduleTimeRange> getScheduleTimeRange(@q_2("hash") String hash, @q_2("m") String metodo);

    /**
     * MEETINGS
     * getMeetingSlots()
     */
    @p.m0.d_2("app.php")
    d_2<List<MeetingSlot>> getMeetingSlots(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String idChild, @q_2("initialdate") String from, @q_2("enddate") String to);

    /**
     * MEETINGS
     * cancelMeeting()
     */
    @l_2("app.php")
    d_2<BaseResponse> cancelMeeting(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String idChild, @q_2("idmeeting") String idMeeting);

	/**
	 * getExamResults takes the same arguments and returns the same List of Exam, so only metodo
	 * separates the two.
	 */
	@p.m0.d_2("app.php")
	d_2<List<Exam>> getExams(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String idChild);



	/**
	 * APPCONFIG
	 * getAppConfig()
	 */
    @p.m0.d_2("app.php")
    d_2<AppConfig> getAppConfig(@q_2("hash") String hash, @q_2("m") String metodo);

    /**
     * billingType goes up as a plain string under type, so any filtering by type happens with
     * whatever value the caller supplies.
     */
    @p.m0.d_2("app.php")
    d_2<List<Billing>> getBillings(@q_2("hash") String hash, @q_2("m") String metodo,
                                    @q_2("id") String childId, @q_2("type") String billingType);

    /**
     * No child id is sent, so the list is tied only to the session hash.
     */
    @p.m0.d_2("app.php")
    d_2<List<ServiceType>> getServiceTypes(@q_2("hash") String hash, @q_2("m") String metodo);

    /**
     * Like getServiceTypes, only hash and metodo are sent; no child id narrows the list.
     */
    @p.m0.d_2("app.php")
    d_2<List<Contact>> getContacts(@q_2("hash") String hash, @q_2("m") String metodo);

    /**
     * Same signature and result type as getExams; only the metodo value differs.
     */
    @p.m0.d_2("app.php")
    d_2<List<Exam>> getExamResults(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String idChild);

    /**
     * Access logs are filtered by child id and by the initialdate and enddate range.
     */
    @p.m0.d_2("app.php")
    d_2<List<AccessLog>> getAccessLogs(@q_2("hash") String hash, @q_2("m") String metodo,
                                         @q_2("id") String childId, @q_2("initialdate") String startDate, @q_2("enddate") String endDate);

    @l_2("app.php")
    d_2<MediaItem> getMediaItem(@q_2("hash") String hash, @q_2("m") String metodo, @q_2("id") String id);

    /**
     * PUSH
     * registerPushDevice()
     */
    @POST("app.php")
    Call<BaseResponse> registerPushDevice(@Query("hash") String hash, @Query("m") String metodo, @Query("deviceid") String deviceId);

}
