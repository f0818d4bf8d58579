package app.manager;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import java8.util.stream.StreamSupport;

import app.data.action.PaaeRepository;
import app.data.callback.Emitter;
import app.data.preferences.PreferencesDataSource;
import app.manager.data.callback.LoginStateListener;
import app.support.AppException;
import app.ui.login.LoginState;
import app.ui.login.LoginViewModel;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.config.AppConfig;
import pt.fenbevio.paae.data.model.config.Student;
import pt.fenbevio.paae.data.model.ementa.ServiceType;
import pt.fenbevio.paae.data.model.schedule.ScheduleTimeRange;
import timber.log.Timber;

/**
 * Process-wide configuration of the session: the school server's base URL, the AppConfig of the
 * logged-in user (kept in preferences as paae_configuration, so a stored session lasts across
 * restarts), the selected student (selected_student_id), the meal service types and the schedule's
 * hour range.
 */
public class ConfigManager {
    public static final Object LOCK = new Object();
    public static volatile ConfigManager instance;
    /**
     * Read once, when PaaeRepository builds the API client; it must end with "/". The preference
     * base_url wins over the resource R.string.base_url.
     */
    public String baseUrl;
    public AppConfig appConfig;
    public Student selectedStudent;
    public List<ServiceType> serviceTypes = new ArrayList<>();
    public ScheduleTimeRange scheduleTimeRange;
    public ConfigListener configListener;
    public Set<LoginStateListener> observers;

    public ConfigManager() {
        SharedPreferences preferences = PreferencesDataSource.getInstance().getPreferences();
        this.baseUrl = preferences.getString("base_url", App.context.getString(R.string.base_url));
        this.observers = Collections.newSetFromMap(new ConcurrentHashMap<>());
        String stored = preferences.getString("paae_configuration", "");
        if (!TextUtils.isEmpty(stored)) {
            setAppConfig(new Gson().fromJson(stored, AppConfig.class));
        }
    }

    public static ConfigManager getInstance() {
        // Double-checked locking, as in AuthManager.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Selects the student stored under selected_student_id when the configuration still lists
     * it, else the first one.
     */
    public final void setAppConfig(AppConfig config) {
        this.appConfig = config;
        String storedId = PreferencesDataSource.getInstance().getPreferences().getString("selected_student_id", "");
        Student selected = null;
        if (config.getStudents() != null) {
            for (Student student : config.getStudents()) {
                if (selected == null || TextUtils.equals(student.getId(), storedId)) {
                    selected = student;
                }
            }
        }
        setSelectedStudent(selected);
    }

    public void setSelectedStudent(Student student) {
        this.selectedStudent = student;
        SharedPreferences.Editor edit = PreferencesDataSource.getInstance().getPreferences().edit();
        edit.putString("selected_student_id", student != null ? student.getId() : "");
        edit.apply();
    }

    public String getSelectedStudentId() {
        return this.selectedStudent != null ? this.selectedStudent.getId() : null;
    }

    public void getStudents(SingleEmitter<List<Student>> emitter) {
        emitter.onSuccess(this.appConfig.getStudents());
    }

    public ScheduleTimeRange getScheduleTimeRange() {
        return this.scheduleTimeRange;
    }

    public static Integer serviceTypeId(ServiceType serviceType) {
        return Integer.valueOf(serviceType.getId());
    }

    /**
     * True only with a configuration, a selected student and no mandatory update (must_update).
     */
    public boolean isCanProceed() {
        return this.appConfig != null && this.selectedStudent != null && !this.appConfig.isMustUpdate();
    }

    /**
     * 1 adds and 2 removes, as in AuthManager.updateListener.
     */
    public void updateObserver(int i, LoginStateListener listener) {
        if (i == 1) {
            this.observers.add(listener);
        } else if (i == 2) {
            this.observers.remove(listener);
        }
    }

    /**
     * Asks for the configuration (m=configurationaccess); the observers hear the result.
     */
    @SuppressLint("CheckResult")
    public void fetchAppConfig() {
        PaaeRepository repository = PaaeRepository.getInstance();
        Single.create(emitter -> repository.fetchAppConfig(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> onConfigLoaded((AppConfig) config), this::onConfigFailed);
    }

    /**
     * Asks for the meal service types (m=mealservicetypes); a failure keeps the previous list.
     */
    @SuppressLint("CheckResult")
    public void fetchMealServiceTypes() {
        PaaeRepository repository = PaaeRepository.getInstance();
        Single.create(emitter -> repository.fetchMealServiceTypes(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProfileListSetter(this),
                        th -> Timber.tag("ConfigManager").e("fetchMealServiceTypes failed: e = [" + th + "]"));
    }

    /**
     * Asks for the schedule's hour range (m=schedulelimit); without it the schedule spans 8 to 18.
     */
    @SuppressLint("CheckResult")
    public void fetchScheduleTimeRange() {
        PaaeRepository repository = PaaeRepository.getInstance();
        Single.create(emitter -> repository.fetchScheduleLimit(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(range -> this.scheduleTimeRange = (ScheduleTimeRange) range,
                        th -> Timber.tag("ConfigManager").e("fetchScheduleTimeRange failed: e = [" + th + "]"));
    }

    public final void onConfigLoaded(AppConfig config) {
        Timber.tag("ConfigManager").d("onConfigLoaded() called with: appConfig = [" + config + "]");
        SharedPreferences.Editor edit = PreferencesDataSource.getInstance().getPreferences().edit();
        edit.putString("paae_configuration", new Gson().toJson(config));
        edit.apply();
        setAppConfig(config);
        StreamSupport.stream(this.observers).forEach(new ConfigAction(config));
    }

    public final void onConfigFailed(Throwable th) {
        StreamSupport.stream(this.observers).forEach(new SourceAction(AppException.fromThrowable(th)));
    }

    /**
     * The server's must_update blocks entry: the login screen shows the update card and no
     * proceed event is sent.
     */
    public static void onLoginSuccess(AppConfig appConfig, Emitter emitter) {
        LoginViewModel loginViewModel = (LoginViewModel) emitter;
        if (appConfig.isMustUpdate()) {
            loginViewModel.state.postValue(LoginState.MANDATORY_UPDATE);
        } else {
            loginViewModel.checkConditionsToProceed();
        }
    }

    /**
     * Removes the observer (mode 2) before publishing the error, like AuthManager.notifyAuthFailed.
     */
    public static void onLoginError(AppException appException, Emitter emitter) {
        LoginViewModel loginViewModel = (LoginViewModel) emitter;
        Timber.tag("LoginViewModel").d("onConfigurationFailed() called with: message = [" + appException + "]");
        getInstance().updateObserver(2, loginViewModel);
        loginViewModel.exceptionEvent.onNext(appException);
    }
}
