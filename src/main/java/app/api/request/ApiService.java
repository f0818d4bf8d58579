/*
 * Declares the Retrofit interface for the app's backend, where every endpoint points at the same
 * relative path "app.php" and the operation is chosen only by the "m" query value passed as
 * metodo. Apart from the multipart file parts, all arguments, even on POST calls, are sent as URL
 * query parameters rather than a request body. Nearly every call after authenticate also carries a
 * "hash" query parameter that ties it to the session. Each method returns a Retrofit Call, which
 * does nothing until the caller executes or enqueues it, and whose body is turned into the
 * declared model type by the converter configured on the Retrofit instance.
 */
package app.api.request;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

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
	@GET("app.php")
	Call<ResponseAuth> authenticate(
			@Query("m") String metodo,
			@Query("auth") String auth,
			@Query("pin") String pin);


	/**
	 * Sends no hash, so it can be called before a session exists; its arguments are declared in
	 * the order auth then metodo, the reverse of authenticate, but only the query names "auth" and
	 * "m" reach the server.
	 */
	@GET("app.php")
	Call<BaseResponse> recover(
			@Query("auth") String auth,
			@Query("m") String metodo);

	/**
	 * Issued as a POST, but hash and metodo are query parameters, so the request carries no body.
	 */
	@POST("app.php")
	Call<BaseResponse> logout(
            @Query("hash") String hash,
            @Query("m") String metodo);



	/**
	 * NOTIFICAÇÕES
	 * getNotifications()
	 */
	@GET("app.php")
	Call<List<Notification>> getNotifications(
            @Query("hash") String hash,
            @Query("m") String metodo);



	/**
	 * CONTADORES
	 * getCounter()
	 */
	@GET("app.php")
	Call<Counter> getCounter(@Query("hash") String hash, @Query("m") String metodo);


    /**
     * NOTIFICAÇÕES
     * markNotificationRead()
     */
    @GET("app.php")
    Call<BaseResponse> markNotificationRead(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id);

    /**
     * Takes exactly the same arguments as markNotificationRead, so only the metodo value sent
     * selects which of the two the server handles.
     */
    @GET("app.php")
    Call<BaseResponse> getItemResponse(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id);


    /**
     * SUMARIOS
     * getSummaries()
     */
    @GET("app.php")
    Call<List<Summary>> getSummaries(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id, @Query("initialdate") String startDate,
                                     @Query("enddate") String endDate);

    /**
     * AUSENCIAS
     * getAbsenceSummaries()
     */
    @GET("app.php")
    Call<List<AbsenceSummary>> getAbsenceSummaries(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id);


    /**
     * AUSENCIAS
     * getAbsences()
     */
    @GET("app.php")
    Call<List<Absence>> getAbsences(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id);

    /**
     * AUSENCIAS
     * getAbsenceReasons()
     */
    @GET("app.php")
    Call<List<AbsenceReason>> getAbsenceReasons(@Query("hash") String hash, @Query("m") String metodo);

    /**
     * AUSENCIAS
     * submitAbsence()
     */
    @POST("app.php")
    Call<BaseResponse> submitAbsence(@Query("hash") String hash, @Query("m") String metodo, @Query("ids") String ids, @Query("reason_id") String reasonId, @Query("custom_reason") String customReason);

    /**
     * AUSENCIAS
     * submitAbsenceJustificationFile()
     */
    @Multipart
    @POST("app.php")
    Call<BaseResponse> submitAbsenceJustificationFile(@Query("hash") String hash, @Query("m") String metodo, @Query("ids") String ids, @Query("reason_id") String reasonId, @Query("custom_reason") String customReason,
                                             @Part MultipartBody.Part invoiceFile);

    /**
     * AUSENCIAS
     * submitAbsenceJustification()
     */
    @Multipart
    @POST("app.php")
    Call<BaseResponse> submitAbsenceJustification(
            @Query("hash") String hash, @Query("m") String metodo, @Query("ids") String ids,
            @Query("reason_id") String reasonId, @Query("custom_reason") String customReason,
            @Part List<MultipartBody.Part> files);


    /**
     * MENSAGENS
     * getMessages()
     */
    @GET("app.php")
    Call<List<Message>> getMessages(@Query("hash") String hash, @Query("m") String metodo);

    /**
     * MENSAGENS
     * getSentMessages()
     */
    @GET("app.php")
    Call<List<Message>> getSentMessages(@Query("hash") String hash, @Query("m") String metodo);

    /**
     * MENSAGENS
     * getMessageDetail()
     */
    @GET("app.php")
    Call<MessageDetail> getMessageDetail(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String idMessage, @Query("box") String box);

    /**
     * MENSAGENS
     * sendMessage()
     */
    @POST("app.php")
    Call<BaseResponse> sendMessage(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id, @Query("subject") String assunto,
                                   @Query("body") String corpoMensagem);

   /**
     * MENSAGENS
     * replyToMessage()
     */
    @POST("app.php")
    Call<BaseResponse> replyToMessage(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id, @Query("body") String corpoMensagem);


    /**
     * NOTIFICAÇÕES
     * deleteNotification()
     */
    @GET("app.php")
    Call<BaseResponse> deleteNotification(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id);

    /**
     * MENSAGENS
     * confirmMessage()
     */
    @POST("app.php")
    Call<BaseResponse> confirmMessage(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id);


    /**
     * MENSAGENS
     * deleteMessage()
     */
    @GET("app.php")
    Call<BaseResponse> deleteMessage(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String idMessage, @Query("box") String box);


    /**
     * ASSESSMENT
     * getAssessment()
     */
    @GET("app.php")
    Call<Assessment> getAssessment(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id, @Query("academic_year") String academicYear);


    /**
     * The response is declared as a plain String, so the converter set on the Retrofit instance
     * must be able to produce a String from the body, or the call fails when the response is
     * parsed.
     */
    @GET("app.php")
    Call<String> getCardAmount(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id);

    /**
     * With hash "h", metodo "x" and id "7", Retrofit builds app.php?hash=h&m=x&id=7 against the
     * base URL; a null id makes Retrofit leave the "id" parameter out.
     */
    @GET("app.php")
    Call<List<Document>> getDocuments(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id);

    /**
     * Same query as getDocuments plus "parent_id", which is how a caller asks for the documents
     * one level below a given entry.
     */
    @GET("app.php")
    Call<List<Document>> getChildDocuments(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id,
            @Query("parent_id") String parentId);

    /**
     * DIARIO
     * getRenreLor()
     */
    @GET("app.php")
    Call<RenreLor> getRenreLor(@Query("hash") String hash, @Query("m") String metodo, @Query("date") String date, @Query("id") String id);

    /**
     * Dates go out as the caller formats them, in "initialdate" and "enddate"; no date type or
     * format is enforced here.
     */
    @GET("app.php")
    Call<List<MenuDaySummary>> getMenuDaySummaries(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String idChild,
            @Query("initialdate") String from, @Query("enddate") String to);

    /**
     * Same parameters and date handling as getMenuDaySummaries, but it returns full MenuDay
     * entries instead of summaries.
     */
    @GET("app.php")
    Call<List<MenuDay>> getMenuDays(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String idChild, @Query("initialdate") String from, @Query("enddate") String to);

    /**
     * The menu choices must already be serialized to a JSON string by the caller; Retrofit
     * URL-encodes it into the "menus" query parameter, so the whole payload travels in the URL.
     */
    @POST("app.php")
    Call<BaseResponse> selectMenus(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id,
            @Query("menus") String jsonMenus);

    /**
     * Has exactly the same signature and query names as selectMenus, so only the metodo value
     * tells the server which of the two to perform.
     */
    @POST("app.php")
    Call<BaseResponse> saveMenus(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id,
            @Query("menus") String jsonMenus);

    /**
     * Takes the same child id and date range parameters as getMenuDays and getMeetingSlots.
     */
    @GET("app.php")
    Call<List<Schedule>> getSchedules(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String idChild, @Query("initialdate") String from, @Query("enddate") String to);

    /**
     * The value passed as idMenu goes out under the query name "idhorario", and the note text goes
     * out as "note"; the server sees only those names.
     */
    @POST("app.php")
    Call<BaseResponse> addSchedulingNote(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id,
            @Query("date") String date, @Query("idhorario") String idMenu, @Query("subject") String subject, @Query("note") String message);


    /**
     * optionid is a primitive int, so it is always sent, and a caller cannot leave it out the way
     * a null String parameter would be left out.
     */
    @POST("app.php")
    Call<BaseResponse> answerPoll(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id,
            @Query("body") String body, @Query("optionid") int optionid);


    /**
     * NOTIFICAÇÕES
     * getNotificationDetail()
     */
    @GET("app.php")
    Call<NotificationDetail> getNotificationDetail(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String idNotification);

	/**
	 * FEED
	 */

	@GET("app.php")
	Call<FeedResponseWrapper> getFeed(@Query("hash") String hash, @Query("m") String metodo,
			@Query("page") int page, @Query("itemsperpage") int itemsPerPage);

	/**
	 * The comment text is sent as the "comment" query parameter of a POST with no body, so it is
	 * URL-encoded into the request line.
	 */
	@POST("app.php")
	Call<BaseResponse> addFeedComment(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id,
			@Query("comment") String message);

    /**
     * Returns every comment for the feed item given by id as a list; this interface adds no paging
     * here, unlike getFeed.
     */
    @GET("app.php")
    Call<List<FeedComment>> getFeedComments(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id);
    
    /**
     * Takes only the item id and no like or unlike flag, so any toggling depends on the metodo
     * value and the server.
     */
    @POST("app.php")
    Call<BaseResponse> likeFeed(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id);
    
    /**
     * Lists the likes of the feed item named by id, mirroring getFeedComments in shape.
     */
    @GET("app.php")
    Call<List<FeedLike>> getFeedLikes(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id);
    
    /**
     * HOMEWORKS
     * getHomeworks()
     */
    @GET("app.php")
    Call<List<Homework>> getHomeworks(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String idChild);
    
    /**
     * Same parameters and return type as getHomeworks, so the metodo value alone separates pending
     * homework from the full list.
     */
    @GET("app.php")
    Call<List<Homework>> getPendingHomeworks(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String idChild);

    /**
     * Needs both the child id and homework_id, and returns a single Homework rather than a list.
     */
    @GET("app.php")
    Call<Homework> getHomework(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id, @Query("homework_id") String homeworkId);

    /**
     * PROFILE
     * getProfile()
     */
    @GET("app.php")
    Call<ProfileResponse> getProfile(@Query("hash") String hash, @Query("m") String metodo);

    /**
     * TIMERESSOURCE
     * getScheduleTimeRange()
     */
    @GET("app.php")
    Call<ScheduleTimeRange> getScheduleTimeRange(@Query("hash") String hash, @Query("m") String metodo);

    /**
     * MEETINGS
     * getMeetingSlots()
     */
    @GET("app.php")
    Call<List<MeetingSlot>> getMeetingSlots(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String idChild, @Query("initialdate") String from, @Query("enddate") String to);

    /**
     * MEETINGS
     * cancelMeeting()
     */
    @POST("app.php")
    Call<BaseResponse> cancelMeeting(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String idChild, @Query("idmeeting") String idMeeting);

	/**
	 * Shares its signature and return type with getExamResults, so both are parsed into the same
	 * Exam model and differ only by metodo.
	 */
	@GET("app.php")
	Call<List<Exam>> getExams(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String idChild);



	/**
	 * APPCONFIG
	 * getAppConfig()
	 */
    @GET("app.php")
    Call<AppConfig> getAppConfig(@Query("hash") String hash, @Query("m") String metodo);

    /**
     * The "type" query parameter filters the billing list; its accepted values are decided by the
     * server.
     */
    @GET("app.php")
    Call<List<Billing>> getBillings(@Query("hash") String hash, @Query("m") String metodo,
                                    @Query("id") String childId, @Query("type") String billingType);

    /**
     * Takes no child id, only the session hash and metodo.
     */
    @GET("app.php")
    Call<List<ServiceType>> getServiceTypes(@Query("hash") String hash, @Query("m") String metodo);

    /**
     * Like getServiceTypes, depends only on the session hash and metodo, with no child id.
     */
    @GET("app.php")
    Call<List<Contact>> getContacts(@Query("hash") String hash, @Query("m") String metodo);

    /**
     * Returns the same Exam list type as getExams for the same child id.
     */
    @GET("app.php")
    Call<List<Exam>> getExamResults(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String idChild);

    /**
     * Follows the child id plus initialdate and enddate pattern used by the other range queries,
     * with the dates passed as caller-formatted strings.
     */
    @GET("app.php")
    Call<List<AccessLog>> getAccessLogs(@Query("hash") String hash, @Query("m") String metodo,
                                         @Query("id") String childId, @Query("initialdate") String startDate, @Query("enddate") String endDate);

    /**
     * Although named as a getter, it is issued as a POST whose parameters are all in the query
     * string, and the response is parsed into a single MediaItem.
     */
    @POST("app.php")
    Call<MediaItem> getMediaItem(@Query("hash") String hash, @Query("m") String metodo, @Query("id") String id);

    /**
     * PUSH
     * registerPushDevice()
     */
    @POST("app.php")
    Call<BaseResponse> registerPushDevice(@Query("hash") String hash, @Query("m") String metodo, @Query("deviceid") String deviceId);

}
