/*
 * Sends requests to the backend web API for feed, login, messages, notifications, homework, exams,
 * absences, meetings, meals and billing, and returns each reply through an RxJava emitter. A
 * lazily created singleton holds one shared ApiRepository built on Retrofit, plus the
 * DatabaseCleaner singleton. Each request method reads the session hash from AuthManager, and
 * often the selected student id from ConfigManager, at the moment it is called, then issues one
 * asynchronous call whose DataWrapper reply is handed to a deliver, acknowledge or dispatch step.
 * Callers either get a ready Single (login, logout, feed pages) or pass in the emitter of their
 * own Single.create or Observable.create. Exam, homework, notification and summary lists are
 * stamped with a parsed timestamp and sorted newest first before they reach the subscriber.
 */
package app.data.action;

import android.net.Uri;

import com.google.gson.GsonBuilder;

import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.manager.AuthManager;
import app.manager.ConfigManager;
import app.data.database.DatabaseCleaner;
import app.api.request.ApiRepository;
import app.api.request.ApiService;
import app.api.request.BaseResponseCallback;
import app.api.request.FirebaseTokenCallback;
import app.support.AppException;
import app.ui.common.DataWrapper;
import app.summary.SummaryItem;
import app.util.DateUtil;

import pt.fenbevio.paae.data.model.BaseResponse;
import pt.fenbevio.paae.data.model.Notification;
import pt.fenbevio.paae.data.model.Perfil;
import pt.fenbevio.paae.data.model.ResponseAuth;
import pt.fenbevio.paae.data.model.assessment.RecordsPeriod;
import pt.fenbevio.paae.data.model.exam.Exam;
import pt.fenbevio.paae.data.model.feed.FeedResponseWrapper;
import pt.fenbevio.paae.data.model.homework.Homework;
import pt.fenbevio.paae.data.model.summary.Summary;
import timber.log.Timber;

/**
 * The constructor is public, so a second repository can be created directly; it still reuses
 * ApiRepository.instance when that is already set, so both objects share one API client and one
 * DatabaseCleaner.
 */
public class PaaeRepository {
    
    /**
     * Written only under lock in getInstance; volatile so a thread that reads it as non-null
     * without taking the lock also sees the fully constructed object.
     */
    public static volatile PaaeRepository instance;
    
    /**
     * Shared API client that every request method goes through; recoverSession and
     * registerPushDevice reach its raw api field to enqueue Retrofit calls themselves.
     */
    public final ApiRepository service;
    /**
     * Local-store singleton, taken once at construction; deliverNotifications synchronizes on it.
     */
    public final DatabaseCleaner store;
    
    /**
     * Monitor for the double-checked creation in getInstance; other code that locks it would
     * contend with first-time creation.
     */
    public static final Object lock = new Object();
    
    public PaaeRepository() {
        // The shared API client is built once, on first use
        if (ApiRepository.instance == null) {
            // Read only while ApiRepository.instance is null, so a base URL changed in
            // ConfigManager later has no effect on the client already built.
            String baseUrl = ConfigManager.getInstance().baseUrl;
            // Connect, write and read each get their own 60-second limit, so a stalled upload or a
            // slow reply can take up to a minute per phase before the call fails.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .build();
            // Retrofit.Builder.baseUrl throws when the string is not a valid HTTP or HTTPS URL or
            // has a path not ending in "/", so a bad configured URL fails here, on first use of
            // the repository; replies are parsed with a default Gson.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                    .client(client)
                    .build();
            // Stored in the static field so every later repository, and any other code reading
            // ApiRepository.instance, reuses this single client instead of building another.
            ApiRepository.instance = new ApiRepository(retrofit.create(ApiService.class));
        }
        this.service = ApiRepository.instance;
        this.store = DatabaseCleaner.getInstance();
    }
    
    /**
     * The outer check skips locking once the repository exists; the inner check, under lock, stops
     * two threads that both saw null from each building a repository.
     */
    public static PaaeRepository getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PaaeRepository();
                }
            }
        }
        return instance;
    }
    
    /**
     * Nothing is sent until the returned Single is subscribed, and each further subscription sends
     * the request again; the page number is passed unchanged to fetchFeedPage.
     */
    public Single<FeedResponseWrapper> fetchFeedPublications(final int i) {
        Timber.tag("PaaeRepository").d("getFeedPublications() called with: page = [" + i + "]");
        return Single.create(emitter -> fetchFeedPage(i, emitter));
    }
    
    /**
     * Single.create runs this lambda per subscription, so subscribing twice checks connectivity
     * twice and can send two logins; str and str2 are forwarded in that order.
     */
    public Single<ResponseAuth> login(final String str, final String str2) {
        return Single.create(emitter -> {
            // When k.l.AppUtils.isOffline() is true, the failure goes to emitter.a and the method returns, so
            // no login request is sent.
            if (k.l.AppUtils.isOffline()) {
                emitter.onError(AppException.failureError());
                return;
            }
            service.login(str, str2, result -> result.dispatch(emitter));
        });
    }
    
    /**
     * Takes the same per-subscription path as login; once online, the logoff reply is settled by
     * DataWrapper.dispatch.
     */
    public Single<BaseResponse> logout(final String str) {
        return Single.create(emitter -> {
            // Same guard as login: no request is sent when k.l.AppUtils.isOffline() is true.
            if (k.l.AppUtils.isOffline()) {
                emitter.onError(AppException.failureError());
                return;
            }
            service.logoff(str, result -> result.dispatch(emitter));
        });
    }
    
    /**
     * Callback-based rather than Rx: offline, the listener gets AppException(2) at once and
     * nothing is sent; online, the recover call is enqueued with action "recovery" and
     * BaseResponseCallback reports to the listener later.
     */
    public void recoverSession(final String str, AuthManager.AuthStateListener authStateListener) {
        ApiRepository service = this.service;
        if (k.l.AppUtils.isOffline()) {
            authStateListener.onResult(new AppException(2));
        } else {
            service.api.recover(str, "recovery").enqueue(new BaseResponseCallback(service, authStateListener));
        }
    }
    
    /**
     * Sends getAbsenceReasons with the session hash and lets dispatch settle the emitter;
     * fetchAbsenceReasons routes through this method, so both reach the same request.
     */
    public void fetchCurrentUser(SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getAbsenceReasons(hash, result -> result.dispatch(emitter));
    }

    /**
     * No emitter is involved: the call is enqueued with action "pushdeviceidnotification" and
     * FirebaseTokenCallback handles the reply, so the caller learns nothing about the outcome
     * here.
     */
    public void registerPushDevice(String deviceId) {
        final String hash = AuthManager.getInstance().hash;
        ApiRepository service = this.service;
        service.api.registerPushDevice(hash, "pushdeviceidnotification", deviceId).enqueue(new FirebaseTokenCallback(service));
    }
    
    /**
     * Hash and selected student are read when this runs, so switching the student in ConfigManager
     * affects only calls made afterwards; the same holds for every method below that reads them.
     */
    public void fetchHomework(final String homeworkId, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        service.getHomework(hash, selectedStudentId, homeworkId, result -> result.dispatch(emitter));
    }

    public void fetchProfileData(SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        // Routed through deliverProfile, which turns a server error into an empty Perfil rather
        // than a failure.
        service.getProfile(hash, result -> deliverProfile(emitter, result));
    }

    public void fetchHomeworks(SingleEmitter emitter) {
        final String string = AuthManager.getInstance().hash;
        final String string2 = ConfigManager.getInstance().getSelectedStudentId();
        // deliverHomeworks stamps each item with its parsed delivery date and sorts the list
        // newest first before it reaches the subscriber.
        service.getNextHomeworks(string, string2, result -> deliverHomeworks(emitter, result));
    }

    public void fetchExams(SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        // deliverExams orders the exams by their combined date and start hour, latest first.
        service.getNextExams(hash, selectedStudentId, result -> deliverExams(emitter, result));
    }

    public void fetchInbox(SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getInbox(hash, result -> result.dispatch(emitter));
    }

    public void fetchUnreadMessageCount(SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getUnreadMessageCount(hash, result -> result.dispatch(emitter));
    }

    public void fetchNotifications(SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        // The reply goes through deliverNotifications, where a successful list is timestamped and
        // sorted newest first.
        service.getNotifications(hash, result -> deliverNotifications(emitter, result));
    }

    public void fetchMeetingSlots(String startDate, String endDate, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        // startDate and endDate are forwarded as strings with no check of format or order.
        service.getMeetingSlots(hash, selectedStudentId, startDate, endDate, result -> result.dispatch(emitter));
    }

    public void fetchAllExams(SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        // Same sorting as fetchExams; only the endpoint differs.
        service.getAllExams(hash, selectedStudentId, result -> deliverExamList(emitter, result));
    }

    public void fetchSchedule(String exam, String hour, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        service.getStudentSchedule(hash, selectedStudentId, exam, hour, result -> result.dispatch(emitter));
    }

    public void fetchScheduleLimit(SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getScheduleLimit(hash, result -> result.dispatch(emitter));
    }

    public void fetchMealServiceTypes(SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getMealServiceTypes(hash, result -> result.dispatch(emitter));
    }

    public void fetchSentMessages(SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getSentMessages(hash, result -> result.dispatch(emitter));
    }

    public void submitLike(String string, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        // acknowledge reduces success to Boolean true, so the subscriber learns that the request
        // worked but not the resulting like state.
        service.toggleLike(hash, string, result -> acknowledge(emitter, result));
    }

    public void fetchSummaries(String start, String end, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        // deliverSummaries orders the summaries by their date plus start hour, latest first.
        service.getSummaries(hash, selectedStudentId, start, end, result -> deliverSummaries(emitter, result));
    }

    public void justifyAbsences(ArrayList<String> arrayList, String exam, String type, ArrayList<Uri> urls, SingleEmitter emitter) {
        // A null or empty id list fails the emitter with IllegalArgumentException and returns
        // before any request, so the server is never asked to justify nothing.
        if (arrayList == null || arrayList.isEmpty()) {
            emitter.onError(new IllegalArgumentException("absenceIds can't be null or empty"));
            return;
        }
        final String hash = AuthManager.getInstance().hash;
        service.submitAbsenceJustification(hash, arrayList, exam, type, urls, result -> confirmAbsenceJustification(emitter, result));
    }

    public void markMessageRead(final String messageId, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.markMessageRead(hash, messageId, result -> acknowledgeSend(emitter, result));
    }

    public void markMeeting(String str, String comment, String value, String status, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        // replyWithTrue passes on only success or failure, never the server's reply body.
        service.markMeeting(hash, selectedStudentId, str, comment, value, status, result -> replyWithTrue(emitter, result));
    }

    public void fetchAssessments(String dateIssue, RecordsPeriod records, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        records.getPeriodId();
        service.getAssessments(hash, dateIssue, result -> result.dispatch(emitter));
    }

    public void addComment(String feedId, String comment, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.addComment(hash, feedId, comment, result -> acknowledgeUpdate(emitter, result));
    }

    public void answerMessage(String messageId, String content, int answerId, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        // The reply goes through acknowledgeDelete, so success reaches the subscriber as Boolean
        // true.
        service.answerMessage(hash, messageId, content, answerId, result -> acknowledgeDelete(emitter, result));
    }

    public void deleteMessage(String messageId, int messageType, SingleEmitter emitter) {
        final String paae_hash = AuthManager.getInstance().hash;
        // acknowledgeClose turns success into Boolean true and a failure into the wrapper's
        // exception.
        service.deleteMessage(paae_hash, messageId, messageType, result -> acknowledgeClose(emitter, result));
    }

    public void dismissNotification(String str, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        // deliverCachedResult only forwards the result to dispatch.
        service.deleteNotification(hash, str, result -> deliverCachedResult(str, emitter, result));
    }

    public void unmarkMeeting(String meetingId, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        // Success becomes Boolean true through replyWithTrueWithValue; the server's data is not
        // emitted.
        service.unmarkMeeting(hash, selectedStudentId, meetingId, result -> replyWithTrueWithValue(emitter, result));
    }

    public void fetchAbsence(String absenceTypeId, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getAbsences(hash, absenceTypeId, result -> result.dispatch(emitter));
    }

    public void fetchAbsenceSummary(String id, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getAbsenceSummary(hash, id, result -> result.dispatch(emitter));
    }

    /**
     * An empty list emits true and completes without contacting the server, so callers can treat
     * no changes as a success.
     */
    public void postFormValues(List<SummaryItem> summaryItems, ObservableEmitter booleanEmitter) {
        if (summaryItems.isEmpty()) {
            booleanEmitter.onNext(Boolean.TRUE);
            booleanEmitter.onComplete();
            return;
        }
        // Keyed by SummaryItem.key, so duplicate keys keep the last value: items (A, 1) and (A, 2)
        // send only A=2.
        HashMap map = new HashMap<>();
        for (SummaryItem summary : summaryItems) {
            map.put(summary.key, summary.value);
        }
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        // deliverBooleanAndComplete emits true and completes on success; on failure it calls
        // onError, and the onComplete that follows is ignored by RxJava because the emitter has
        // already terminated.
        service.buyMeal(hash, selectedStudentId, map, result -> deliverBooleanAndComplete(booleanEmitter, result));
    }

    public void markNotificationRead(String exam, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.markNotificationRead(hash, exam, result -> acknowledgeRead(exam, emitter, result));
    }

    /**
     * Same empty-list shortcut as postFormValues: true then complete, with no request.
     */
    public void deleteItems(List<SummaryItem> summaryItems, ObservableEmitter booleanEmitter) {
        if (summaryItems.isEmpty()) {
            booleanEmitter.onNext(Boolean.TRUE);
            booleanEmitter.onComplete();
            return;
        }
        // A set of codes, so two items sharing a code send that code once.
        HashSet hashSet = new HashSet<>();
        for (SummaryItem item : summaryItems) {
            hashSet.add(item.code);
        }
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        // Unlike postFormValues, failure here ends with onError only.
        service.cancelMeal(hash, selectedStudentId, hashSet, result -> deliverBooleanOrError(booleanEmitter, result));
    }

    public void sendNewMessage(String exam, String school, String type, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        // The reply goes through acknowledgeSave, so success is reported as Boolean true.
        service.writeMessage(hash, exam, school, type, result -> acknowledgeSave(emitter, result));
    }

    public void queryFeedLikes(final String str, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getFeedLikes(hash, str, result -> result.dispatch(emitter));
    }

    public void fetchFeedPage(final int page, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        // fetchFeedPublications calls this inside its Single, so the page number arrives
        // unchanged.
        service.getFeedPublications(hash, page, result -> result.dispatch(emitter));
    }

    public void fetchAppConfig(SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getAppConfig(hash, result -> result.dispatch(emitter));
    }

    public void fetchAchievements(String studentId, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getAchievements(hash, studentId, result -> result.dispatch(emitter));
    }

    public void fetchCardData(SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        // Same billing endpoint as fetchSalesData; only the "card" selector differs.
        service.getBillings(hash, selectedStudentId, "card", result -> result.dispatch(emitter));
    }

    public void fetchSalesData(SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        service.getBillings(hash, selectedStudentId, "sales", result -> result.dispatch(emitter));
    }

    public void fetchCardAmount(SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        // deliverDouble parses the reply text into a Double.
        service.getCardAmount(hash, selectedStudentId, result -> deliverDouble(emitter, result));
    }

    public void fetchRenreLor(String date, String studentId, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getRenreLor(hash, date, studentId, result -> result.dispatch(emitter));
    }

    public void fetchContacts(SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getContacts(hash, result -> result.dispatch(emitter));
    }

    public void fetchDocuments(final String diaryAbsenceId, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        service.getDocuments(hash, selectedStudentId, diaryAbsenceId, result -> result.dispatch(emitter));
    }

    public void fetchDailyMeals(String studentId, String start, String end, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getDailyMeals(hash, studentId, start, end, result -> result.dispatch(emitter));
    }

    public void fetchMealCalendar(String start, String end, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        service.getMealCalendar(hash, selectedStudentId, start, end, result -> result.dispatch(emitter));
    }

    public void queryFeedComments(String classId, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getFeedComments(hash, classId, result -> result.dispatch(emitter));
    }

    public void fetchAllHomeworks(SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        // deliverHomeworkFeed applies the same timestamp-and-sort step as deliverHomeworks.
        service.getAllHomeworks(hash, selectedStudentId, result -> deliverHomeworkFeed(emitter, result));
    }

    public void fetchDetail(String requestBody, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getNotificationDetail(hash, requestBody, result -> result.dispatch(emitter));
    }

    public void logForStudentPeriod(String dateStart, String dateEnd, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        final String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();
        service.getAccessLogs(hash, selectedStudentId, dateStart, dateEnd, result -> result.dispatch(emitter));
    }

    public void fetchMessageDetail(String messageId,
            int messageType, SingleEmitter emitter) {
        final String hash = AuthManager.getInstance().hash;
        service.getMessageDetail(hash, messageId, messageType, result -> result.dispatch(emitter));
    }

    /**
     * A reply to a message: the text is sent as the answer's body, so answerId is not used.
     */
    public void updateMessage(String messageId, String content, int answerId, SingleEmitter emitter) {
        // Forwards all four arguments, answerId included, to answerMessage, so the result is the
        // same Boolean true or error.
        answerMessage(messageId, content, answerId, emitter);
    }

    public void fetchAbsenceReasons(SingleEmitter emitter) {
        // Plain alias, so both names send the same absence-reasons request.
        fetchCurrentUser(emitter);
    }

    /**
     * The persist methods write the sort timestamp into the item, as the with*Timestamp methods do.
     */
    public static void persistExam(Exam exam) {
        withExamTimestamp(exam);
    }

    public static void persistHomework(Homework homework) {
        withHomeworkTimestamp(homework);
    }

    public static void persistNotification(Notification notification) {
        withNotificationTimestamp(notification);
    }

    public static void persistSummary(Summary summary) {
        withSummaryTimestamp(summary);
    }

    /**
     * A success whose data is null also takes the error branch, passing whatever result.exception
     * holds; the same holds for every list deliverer below.
     */
    public void deliverExams(SingleEmitter emitter, DataWrapper result) {
        List exams = result.isSuccess() ? (List) result.data : null;
        if (exams != null) {
            final List<Exam> sortExams = sortExams(exams);
            emitter.onSuccess(sortExams);
        }
        else {
            final AppException appException2 = result.exception;
            emitter.onError(appException2);
        }
    }

    public void deliverHomeworks(SingleEmitter emitter, DataWrapper result) {
        List homeworks = result.isSuccess() ? (List) result.data : null;
        if (homeworks != null) {
            final List<Homework> sortHomeworks = sortHomeworks(homeworks);
            emitter.onSuccess(sortHomeworks);
        }
        else {
            final AppException appException2 = result.exception;
            emitter.onError(appException2);
        }
    }

    public void deliverHomeworkFeed(SingleEmitter emitter, DataWrapper result) {
        List homeworks = result.isSuccess() ? (List) result.data : null;
        if (homeworks != null) {
            final List<Homework> sortHomeworks = sortHomeworks(homeworks);
            emitter.onSuccess(sortHomeworks);
        }
        else {
            final AppException appException2 = result.exception;
            emitter.onError(appException2);
        }
    }

    public void deliverExamList(SingleEmitter emitter, DataWrapper result) {
        List exams = result.isSuccess() ? (List) result.data : null;
        if (exams != null) {
            final List<Exam> sortExams = sortExams(exams);
            emitter.onSuccess(sortExams);
        }
        else {
            final AppException appException2 = result.exception;
            emitter.onError(appException2);
        }
    }

    public void deliverNotifications(SingleEmitter emitter, DataWrapper result) {
        if (result.isSuccess()) {
            final DatabaseCleaner store = this.store;
            final List notifications = (List) result.data;
            // Locks the local store without keeping the notifications
            synchronized (store) {}
        }
        if (result.hasServerError()) {
            final List<Notification> list = new ArrayList<Notification>();
            if (k.l.AppUtils.isNotEmpty(list)) {
                final List<Notification> sortNotifications = sortNotifications(list);
                emitter.onSuccess(sortNotifications);
                return;
            }
        }
        // On success the server list is stamped and sorted newest first; otherwise the wrapper's
        // exception is sent to the subscriber.
        if (result.isSuccess()) {
            final List<Notification> sortNotifications2 = sortNotifications((List) result.data);
            emitter.onSuccess(sortNotifications2);
        }
        else {
            final AppException appException2 = result.exception;
            emitter.onError(appException2);
        }
    }

    /**
     * For example, the text "12.50" becomes 12.5; a null or non-numeric reply makes parseDouble
     * throw inside this callback rather than reaching onError.
     */
    public static void deliverDouble(SingleEmitter emitter, DataWrapper result) {
        if (result.isSuccess()) {
            final Double value = Double.parseDouble((String) result.data);
            emitter.onSuccess(value);
        }
        else {
            final AppException appException = result.exception;
            emitter.onError(appException);
        }
    }

    /**
     * A server error becomes a default Perfil through onSuccess, so the subscriber sees an empty
     * profile instead of an error; success and every other failure fall through to dispatch.
     */
    public void deliverProfile(SingleEmitter emitter, DataWrapper result) {
        if (result.isSuccess()) {
            final Perfil perfil = (Perfil) result.data;
        }
        else if (result.hasServerError()) {
            final Perfil emptyPerfil = new Perfil();
            emitter.onSuccess(emptyPerfil);
            return;
        }
        result.dispatch(emitter);
    }

    /**
     * Success sends one true followed by completion; failure ends with onError and no item.
     */
    public static void deliverBooleanOrError(ObservableEmitter emitter, DataWrapper result) {
        if (result.isSuccess()) {
            emitter.onNext(Boolean.TRUE);
            emitter.onComplete();
        }
        else {
            final AppException appException2 = result.exception;
            emitter.onError(appException2);
        }
    }

    public static void deliverBooleanAndComplete(ObservableEmitter emitter, DataWrapper result) {
        if (result.isSuccess()) {
            emitter.onNext(Boolean.TRUE);
        }
        else {
            final AppException appException2 = result.exception;
            emitter.onError(appException2);
        }
        emitter.onComplete();
    }

    /**
     * Each of replyWithTrue, replyWithTrueWithValue, confirmAbsenceJustification and the
     * acknowledge helpers other than acknowledgeRead has this shape: success becomes Boolean true,
     * failure passes result.exception.
     */
    public static void replyWithTrue(SingleEmitter emitter, DataWrapper result) {
        final boolean success = result.isSuccess();
        if (success) {
            final Boolean value = true;
            emitter.onSuccess(value);
        }
        else {
            final AppException appException = result.exception;
            emitter.onError(appException);
        }
    }

    public static void replyWithTrueWithValue(SingleEmitter emitter, DataWrapper result) {
        final Object data = result.data;
        final boolean success = result.isSuccess();
        if (success) {
            final Boolean value = true;
            emitter.onSuccess(value);
        }
        else {
            final AppException appException = result.exception;
            emitter.onError(appException);
        }
    }

    public static void confirmAbsenceJustification(SingleEmitter emitter, DataWrapper result) {
        final boolean success = result.isSuccess();
        if (success) {
            final Boolean value = true;
            emitter.onSuccess(value);
        }
        else {
            final AppException appException = result.exception;
            emitter.onError(appException);
        }
    }

    public static void acknowledge(SingleEmitter emitter, DataWrapper result) {
        final boolean success = result.isSuccess();
        if (success) {
            final Boolean value = true;
            emitter.onSuccess(value);
        }
        else {
            final AppException appException = result.exception;
            emitter.onError(appException);
        }
    }
    
    public static void acknowledgeSave(SingleEmitter emitter, DataWrapper result) {
        final boolean success = result.isSuccess();
        if (success) {
            final Boolean value = true;
            emitter.onSuccess(value);
        }
        else {
            final AppException appException = result.exception;
            emitter.onError(appException);
        }
    }
    
    public static void acknowledgeUpdate(SingleEmitter emitter, DataWrapper result) {
        final boolean success = result.isSuccess();
        if (success) {
            final Boolean value = true;
            emitter.onSuccess(value);
        }
        else {
            final AppException appException = result.exception;
            emitter.onError(appException);
        }
    }
    
    public static void acknowledgeClose(SingleEmitter emitter, DataWrapper result) {
        final boolean success = result.isSuccess();
        if (success) {
            final Boolean value = true;
            emitter.onSuccess(value);
        }
        else {
            final AppException appException = result.exception;
            emitter.onError(appException);
        }
    }
    
    /**
     * Unlike the other acknowledge helpers, this leaves the emitted value to dispatch, so the
     * subscriber can receive the server's data rather than true.
     */
    public void acknowledgeRead(String str, SingleEmitter emitter, DataWrapper result) {
        result.dispatch(emitter);
    }
    
    public static void acknowledgeDelete(SingleEmitter emitter, DataWrapper result) {
        final boolean success = result.isSuccess();
        if (success) {
            final Boolean value = true;
            emitter.onSuccess(value);
        }
        else {
            final AppException appException = result.exception;
            emitter.onError(appException);
        }
    }
    
    public static void acknowledgeSend(SingleEmitter emitter, DataWrapper result) {
        final boolean success = result.isSuccess();
        if (success) {
            final Boolean value = true;
            emitter.onSuccess(value);
        }
        else {
            final AppException appException = result.exception;
            emitter.onError(appException);
        }
    }

    /**
     * Forwards only the result to dispatch, the same as acknowledgeRead.
     */
    public void deliverCachedResult(String user, SingleEmitter emitter, DataWrapper result) {
        result.dispatch(emitter);
    }

    /**
     * Sorted by the start timestamp that withSummaryTimestamp builds, latest first.
     */
    public void deliverSummaries(SingleEmitter emitter, DataWrapper result) {
        List summaries = result.isSuccess() ? (List) result.data : null;
        if (summaries != null) {
            final List<Summary> sortSummaries = sortSummaries(summaries);
            emitter.onSuccess(sortSummaries);
        }
        else {
            final AppException appException2 = result.exception;
            emitter.onError(appException2);
        }
    }
    
    /**
     * Mutates and returns the same Homework so it fits the map step of the sort pipeline; the
     * timestamp is the parsed delivery date.
     */
    public static Homework withHomeworkTimestamp(Homework homework) {
        homework.setTimestamp(DateUtil.parseDate(homework.getDeliveryDate()));
        return homework;
    }
    
    /**
     * getData() is parsed as a date and stored as the notification's sort key.
     */
    public static Notification withNotificationTimestamp(Notification notification) {
        notification.setTimestamp(DateUtil.parseDate(notification.getData()));
        return notification;
    }
    
    /**
     * Date and start hour are combined into one timestamp, so two exams on the same day are
     * ordered by hour.
     */
    public static Exam withExamTimestamp(Exam exam) {
        exam.setInitialTimestamp(DateUtil.parseDateTime(exam.getDate(), exam.getInitialhour()));
        return exam;
    }
    
    /**
     * The date is first parsed as a full ISO date-time and re-formatted by formatIsoDate, and only
     * then joined with the initial hour, so summaries and exams both sort on a date plus hour.
     */
    public static Summary withSummaryTimestamp(Summary summary) {
        final String initialHour = summary.getInitialHour();
        final String date = summary.getDate();
        summary.setInitialTimestamp(DateUtil.parseDateTime(DateUtil.formatIsoDate(DateUtil.parseIsoDateTime(date)), initialHour));
        return summary;
    }
    
    /**
     * Each item is stamped, then sorted by comparing the second timestamp to the first, which
     * gives descending order: timestamps 100, 300 and 200 come out as 300, 200, 100. Long.compare
     * avoids the overflow that subtracting two longs could cause, and items with equal timestamps
     * keep their server order because the stream is ordered.
     */
    public final List<Homework> sortHomeworks(List<Homework> list) {
        return StreamSupport.stream(list)
                .map(PaaeRepository::withHomeworkTimestamp)
                .sorted((homework, homework1) -> Long.compare(homework1.getTimestamp(), homework.getTimestamp()))
                .collect(Collectors.toList());
    }
    
    /**
     * Same descending pattern as sortHomeworks, keyed on the summary's initial timestamp.
     */
    public final List<Summary> sortSummaries(List<Summary> list) {
        return StreamSupport.stream(list)
                .map(PaaeRepository::withSummaryTimestamp)
                .sorted((summary, summary1) -> Long.compare(summary1.getInitialTimestamp(), summary.getInitialTimestamp()))
                .collect(Collectors.toList());
    }
    
    /**
     * Same descending pattern, keyed on the notification's parsed date.
     */
    public final List<Notification> sortNotifications(List<Notification> list) {
        return StreamSupport.stream(list)
                .map(PaaeRepository::withNotificationTimestamp)
                .sorted((notification, notification1) -> Long.compare(notification1.getTimestamp(), notification.getTimestamp()))
                .collect(Collectors.toList());
    }
    
    /**
     * Same descending pattern, keyed on the exam's combined date and start hour; the items in the
     * input list are changed in place, while the sorted result is a new list.
     */
    public final List<Exam> sortExams(List<Exam> list) {
        return StreamSupport.stream(list)
                .map(PaaeRepository::withExamTimestamp)
                .sorted((exam, exam1) -> Long.compare(exam1.getInitialTimestamp(), exam.getInitialTimestamp()))
                .collect(Collectors.toList());
    }
}
