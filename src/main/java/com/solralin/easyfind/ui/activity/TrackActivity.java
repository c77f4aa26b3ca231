/*
 * Shows a person's location track on an AMap map for a start and end time. The track is either
 * fetched from the server or, in free-use mode, cut from a built-in sample route. initData reads
 * the intent extras, sets the title and a default window of the last five hours. initViews then
 * lists recent tracks from preferences and draws either the sample cut or the fetched history.
 * Choosing a recent track, or pressing the move button, draws again using the shared startTime,
 * endTime and selectedIndex fields, and the date picker edits the two times. A fetched history is
 * drawn as a polyline, the camera is fitted to it, and a car marker is animated along it.
 */
package com.solralin.easyfind.ui.activity;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solralin.easyfind.R;
import com.solralin.easyfind.app.utils.IntentUtil;
import com.solralin.easyfind.app.utils.LoginHelper;
import com.solralin.easyfind.app.utils.DateFormatUtil;
import com.solralin.easyfind.base.BaseToolbarActivity;
import com.solralin.easyfind.ui.adapter.TrajectoryAdapter;
import com.solralin.easyfind.app.event.ArgsHolder;
import com.solralin.easyfind.net.api.ApiClient;
import com.solralin.easyfind.net.api.ApiService;
import com.solralin.easyfind.net.api.RequestParams;
import com.solralin.easyfind.net.session.AppPrefs;
import com.solralin.easyfind.entity.BaseResponse;
import com.solralin.easyfind.entity.Friend;
import com.solralin.easyfind.entity.Location;
import com.solralin.easyfind.entity.Trajectory;
import com.solralin.easyfind.ui.view.LoadingDialog;
import com.solralin.easyfind.ui.view.ToastHelper;
import com.solralin.easyfind.ui.view.datepicker.DatePickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackActivity extends BaseToolbarActivity {

    /**
     * Phone number whose track is requested. It is read from the "mobile" intent extra in initData
     * and sent as the request's mobile parameter. It is also compared with the logged-in user's
     * number to choose the title.
     */
    private String mobile = "";
    @BindView(R.id.map)
    MapView mapView;
    /**
     * Map taken from mapView in initMap. It may be null, and then initViews draws nothing.
     */
    private AMap map;
    /**
     * The car marker and the overlay that moves it are created together on the first moveCarAlong
     * call and reused afterwards; onDestroy destroys the overlay.
     */
    private Marker carMarker;
    private MovingPointOverlay movingOverlay;
    /**
     * Created when the first history is drawn, then updated through setPoints. fetchTrack removes
     * it and sets it to null when a response has no history, so the next history creates a fresh
     * line.
     */
    private Polyline historyPolyline;
    /**
     * Created on the first showSamplePath call and reused for later cuts of the sample route.
     */
    private Polyline samplePolyline;
    /**
     * Latest location from the server, set in fetchTrack's response before the history is
     * inspected.
     */
    private Location currentLocation = null;
    /**
     * Lazy cache of samplePointCoords as LatLng objects, built once by getSamplePoints.
     */
    private List<LatLng> samplePoints = null;
    /**
     * Index last chosen in the recent-track list. It starts at 0, and while it is 0, fetchTrack
     * shows no loading dialog.
     */
    private int selectedIndex = 0;
    private AlertDialog noDataDialog = null;
    /**
     * Set from the "freeUse" extra. When true, the screen uses the sample route and shows the
     * unlock button instead of requesting data.
     */
    private boolean freeUse = false;
    private LoadingDialog loadingDialog;

    @BindView(R.id.btn_unlock_vip)
    ImageView btnUnlockVip;
    @BindView(R.id.id_activity_other_location_start_time)
    TextView idActivityOtherLocationStartTime;
    @BindView(R.id.id_activity_other_location_start_title)
    TextView idActivityOtherLocationStartTitle;
    @BindView(R.id.id_activity_other_location_end_time)
    TextView idActivityOtherLocationEndTime;
    @BindView(R.id.id_activity_other_location_end_title)
    TextView idActivityOtherLocationEndTitle;

    private DatePickerDialog timePicker = null;
    private int pickerMode = 0; // 0-开始时间，1-结束时间
    /**
     * The query window, in milliseconds since the epoch. The picker edits it, and fetchTrack
     * formats it into the begin and end request parameters.
     */
    private long startTime = 0;
    private long endTime = 0;

    @BindView(R.id.recent_track)
    CardView recentTrackView;
    @BindView(R.id.rl_recent_track)
    RelativeLayout rlRecentTrack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.iv_btn_move)
    ImageView ivBtnMove;

    /**
     * Interleaved longitude, latitude pairs: even indices hold longitude and odd indices latitude,
     * as getSamplePoints reads them. The first and last pairs are equal, so the full route closes
     * on itself.
     */
    private double[] samplePointCoords = new double[]{116.31861761216021, 39.973312587718915, 116.30453784111668, 39.97164540561144,
                116.30720967620668, 39.968597962916704, 116.3077118989713, 39.96506719132868, 116.30856232500143,
                39.96090211910735, 116.30931669497389, 39.9561515469254, 116.30963388179022, 39.95190561652957,
                116.30995005872629, 39.94774049916747, 116.31014762227541, 39.94387064356123, 116.31330452847149,
                39.94106908697435, 116.3188377624671, 39.939443466857966, 116.32456510295435, 39.93897827340465,
                116.33053227254337, 39.93853008196334, 116.33641937600879, 39.93823105613269, 116.34220072838201,
                39.938510745069046, 116.34773149144235, 39.93944097123608, 116.35324500623362, 39.94034986564439,
                116.35666945564836, 39.94084062616436, 116.35590946804152, 39.93797568337242, 116.35583944275719,
                39.9355609975159, 116.35597272399386, 39.932455986090744, 116.35603742965732, 39.929899906842024,
                116.35613184171187, 39.92796932323053, 116.35627411747419, 39.92616718685568, 116.35634654239597,
                39.92389201036399, 116.35645210442038, 39.92185936012474, 116.35655101555784, 39.920765125975905,
                116.35658434167107, 39.91983327536444, 116.35678623100851, 39.917723845973676, 116.35673888132449,
                39.91728513665553, 116.35691730199, 39.914593771669104, 116.35738153614804, 39.91416487779907,
                116.35950363989272, 39.914172237462374, 116.36071721122514, 39.91417748596984, 116.36083351409742,
                39.91414133539179, 116.36122562074004, 39.91416651809713, 116.36367541000034, 39.91423486663109,
                116.36400181076847, 39.91422837086766, 116.36429891169085, 39.91420212601379, 116.36583452403664,
                39.91402276600348, 116.36579898228146, 39.91346625843902, 116.3669111401697, 39.912095449120955,
                116.36914520819865, 39.9118331262426, 116.37171206598016, 39.911377615879026, 116.37270183402192,
                39.91148145136015, 116.37257602370036, 39.91156901481849, 116.37235411162953, 39.91176471170085,
                116.372832, 39.910909, 116.372832, 39.910909, 116.372832, 39.910909, 116.372585, 39.91107, 116.372585,
                39.91107, 116.37216276413162, 39.91160434403815, 116.37216276413162, 39.91160434403815,
                116.37216276413162, 39.91160434403815, 116.37219486635546, 39.9116080080404, 116.37219277294325,
                39.911607705169175, 116.37219048916346, 39.91160690201688, 116.3723497846828, 39.91159930887301,
                116.37256426536817, 39.91157292905128, 116.37284550203525, 39.911723585351126, 116.372934, 39.911796,
                116.372934, 39.911796, 116.372568, 39.911119, 116.372568, 39.911119, 116.372686, 39.911126, 116.372572,
                39.911055, 116.373004, 39.910687, 116.37283, 39.9104, 116.373098, 39.910589, 116.373098, 39.910589,
                116.373151, 39.91061, 116.373111, 39.910589, 116.373111, 39.910589, 116.373111, 39.910589, 116.373111,
                39.910589, 116.373111, 39.910589, 116.373111, 39.910589, 116.373171, 39.910615, 116.373171, 39.910615,
                116.37311, 39.910589, 116.37311, 39.910589, 116.37311, 39.910589, 116.37311, 39.910589, 116.37311,
                39.910589, 116.37311, 39.910589, 116.373101, 39.910589, 116.373101, 39.910589, 116.373376, 39.910526,
                116.373376, 39.910526, 116.373376, 39.910526, 116.373376, 39.910526, 116.373376, 39.910526, 116.373376,
                39.910526, 116.373376, 39.910539, 116.373376, 39.910539, 116.373123, 39.91059, 116.373123, 39.91059,
                116.373111, 39.910589, 116.373111, 39.910589, 116.373111, 39.910589, 116.373111, 39.910589, 116.373099,
                39.910589, 116.373099, 39.910589, 116.373376, 39.910537, 116.373376, 39.910526, 116.373376, 39.910526,
                116.373111, 39.910589, 116.373111, 39.910589, 116.373111, 39.910589, 116.373111, 39.910589, 116.373123,
                39.91059, 116.373123, 39.91059, 116.373123, 39.91059, 116.373103, 39.910589, 116.373103, 39.910589,
                116.373151, 39.91061, 116.373151, 39.91061, 116.373111, 39.910589, 116.373111, 39.910589, 116.373111,
                39.910589, 116.373111, 39.910589, 116.373171, 39.910615, 116.373171, 39.910615, 116.372584, 39.911041,
                116.372584, 39.911041, 116.372586, 39.911027, 116.37311, 39.910589, 116.372826, 39.910459, 116.373593,
                39.910653, 116.373546, 39.910625, 116.373546, 39.910625, 116.373486, 39.910503, 116.373505, 39.910542,
                116.37304485128746, 39.91150079398391, 116.37285821976654, 39.91153761467786, 116.37267271394064,
                39.911534154213804, 116.37260620800681, 39.91145365085499, 116.37226691452082, 39.911542503597204,
                116.37218115564072, 39.91161955980114, 116.37225400398208, 39.91179275649073, 116.37222827696657,
                39.91224303026073, 116.372234087887, 39.91225591872894, 116.37221228668486, 39.91261935418191,
                116.37217573609811, 39.912936637530066, 116.37222660242558, 39.91363419607114, 116.37209491568572,
                39.91434371565237, 116.37093868797776, 39.914374766433085, 116.36839135337324, 39.91412628320267,
                116.36790843786244, 39.9141087409748, 116.36329306396846, 39.913936828532385, 116.36309968374418,
                39.91389937939505, 116.36287465830618, 39.91399374437652, 116.35956035557189, 39.91386653925583,
                116.35717603447662, 39.91338789449871, 116.35645120393967, 39.91439551254506, 116.3563805965109,
                39.91744807693877, 116.35626489023937, 39.918872395784376, 116.35623729485896, 39.91888371862548,
                116.35612843348838, 39.91965314206345, 116.35617350961843, 39.92100995516939, 116.35608273441767,
                39.925011039965625, 116.35591660680427, 39.92912167685606, 116.35579367712698, 39.93322613637521,
                116.35562522171003, 39.93707123515356, 116.3554057277957, 39.941729745374964, 116.356246266171,
                39.94589999368909, 116.35590980390566, 39.950476778930145, 116.35509426385305, 39.95529490715122,
                116.3537577676186, 39.95979241451721, 116.3532941520297, 39.964384261713846, 116.35293446616163,
                39.96659217871102, 116.35020994034112, 39.96752380001077, 116.34400560323844, 39.96751012477849,
                116.33782548101327, 39.9675036440568, 116.33057619558201, 39.96733445975732, 116.3245304557833,
                39.96695115017522, 116.32115617495717, 39.96704780875727, 116.32103223788802, 39.96722218666119,
                116.32103763167633, 39.967240087312845, 116.32067230437843, 39.96817085972549, 116.31896358100889,
                39.97250330625916, 116.31861761216021, 39.973312587718915};

    @Override
    public int getLayoutId() {
        return R.layout.activity_track;
    }

    @Override
    public void initViews() {
        // With no map there is nothing to draw on, so the list and the path are both skipped.
        if (map == null) {
            return;
        }

        showRecentTracks();

        // Free-use mode starts with pointSize 1, the shortest sample cut; otherwise a server
        // request for the default window is sent.
        if (freeUse) {
            showSamplePath(1);
        } else {
            fetchTrack();
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initMap();

        mobile = getIntent().getStringExtra("mobile");
        freeUse = getIntent().getBooleanExtra("freeUse", false);

        // The title is a fixed sample label, with the unlock button shown, in free-use mode.
        // Otherwise it is "我" when the number matches the logged-in user, and the number itself
        // when it does not.
        if (freeUse) {
            titleView.setText("示例用户");
            btnUnlockVip.setVisibility(View.VISIBLE);
        } else {
            if (mobile.equals(AppPrefs.getInstance().getMobile())) {
                titleView.setText("我");
            } else {
                titleView.setText(mobile);
            }
        }

        Drawable drawable = getResources().getDrawable(R.mipmap.ico_track_icon);
        titleView.setCompoundDrawablePadding(10);
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // The recent-track row stays hidden until showRecentTracks makes it visible.
        rlRecentTrack.setVisibility(View.GONE);
        loadingDialog = new LoadingDialog(this);

        startTime = System.currentTimeMillis() - 18000000; // 默认显示最近5小时内的位置
        idActivityOtherLocationStartTime.setText(DateFormatUtil.formatMinuteTime(startTime));
        // endTime reads the clock a second time, so the window can be a few milliseconds longer
        // than the five hours behind startTime.
        endTime = System.currentTimeMillis();
        idActivityOtherLocationEndTime.setText(DateFormatUtil.formatMinuteTime(endTime));
    }

    /**
     * Draws a prefix of the sample route whose length depends on pointSize, using integer division
     * of the point count. With 200 points, 1 keeps 10, 3 keeps 20, 12 keeps 100 and 24 keeps 190;
     * any other value keeps all 200.
     */
    private void showSamplePath(int pointSize) {
        List<LatLng> points = getSamplePoints();
        if (pointSize == 1) {
            points = points.subList(0, points.size() / 20);
        } else if (pointSize == 3) {
            points = points.subList(0, points.size() * 2 / 20);
        } else if (pointSize == 12) {
            points = points.subList(0, points.size() * 10 / 20);
        } else if (pointSize == 24) {
            points = points.subList(0, points.size() * 19 / 20);
        }

        // The line is added once and then only gets new points, so switching cuts never stacks
        // several sample lines on the map.
        if (samplePolyline == null) {
            samplePolyline = map.addPolyline(new PolylineOptions()
                    .color(getResources().getColor(R.color.normal_green))
                    .addAll(points).useGradient(true)
                    .width(18));
        } else {
            samplePolyline.setPoints(points);
        }

        // Fits the camera to the drawn prefix with 200 px of padding, so each cut fills the view.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsOf(points), 200));
    }

    private void centerOn(LatLng latLng) {
    }

    /**
     * Converts the locations, then draws the history polyline or updates the existing one, and
     * fits the camera to it.
     */
    private void drawHistoryPath(List<Location> locations) {
        List<LatLng> points = toLatLngs(locations);
        if (historyPolyline == null) {
            historyPolyline = map.addPolyline(new PolylineOptions()
                    .addAll(points)
                    .color(getResources().getColor(R.color.normal_green))
                    .useGradient(true)
                    .width(18));
        } else {
            historyPolyline.setPoints(points);
        }

        map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsOf(points), 200));

        // The car animates only when startTime is strictly before endTime; with equal times the
        // line is drawn but nothing moves.
        if (startTime < endTime) {
            moveCarAlong(points); // 根据历史轨迹前进
        }
    }

    /**
     * Handles the unlock button. Without phone login, the login flow opens. A logged-in VIP gets a
     * toast and the screen closes. Any other logged-in user is sent to the member page.
     */
    private void handleVipCheck() {
        if (AppPrefs.getInstance().isPhoneLogin()) {
            if (AppPrefs.getInstance().isVip()) {
                ToastHelper.getInstance(this).showMessage("您已是尊贵的VIP会员");
                finish();
            } else {
                IntentUtil.startMemberPage(this);
            }
        } else {
            LoginHelper.login(this);
        }
    }

    private void showNoDataDialog() {
        // The dialog is built once and reused on later calls. It cannot be cancelled by back or an
        // outside touch, only by its positive button, which has no listener of its own.
        if (noDataDialog == null) {
            noDataDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.hint)
                    .setMessage(R.string.no_track_data_on_the_map)
                    .setPositiveButton("我知道了", null)
                    .setCancelable(false)
                    .create();
        }

        noDataDialog.show();
    }

    // 查询朋友位置
    private void fetchTrack() {
        // The first request, made while the index is still 0, runs without the loading dialog;
        // later list selections show it.
        if (selectedIndex != 0) {
            loadingDialog.display();
        }

        // Request body: begin and end are the window formatted to seconds, and token carries the
        // stored user id.
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("begin", DateFormatUtil.formatSecondTime(startTime));
        params.put("end", DateFormatUtil.formatSecondTime(endTime));
        params.put("token", AppPrefs.getInstance().getUserId());

        // enqueue sends the call asynchronously, so the callbacks run later. By then the activity
        // may be finishing, which the isFinishing checks guard against before any view is touched.
        ApiClient.getInstance()
                .createService(ApiService.class)
                .getFriend(params.toRequestBody())
                .enqueue(new Callback<BaseResponse<Friend>>() {
                    @Override
                    public void onFailure(Call<BaseResponse<Friend>> call, Throwable t) {
                        if (isFinishing()) {
                            return;
                        }

                        loadingDialog.hide();

                        ToastHelper.getInstance(getBaseContext()).showResource(R.string.request_failed_try_again_later);
                    }

                    @Override
                    public void onResponse(Call<BaseResponse<Friend>> call, Response<BaseResponse<Friend>> response) {
                        if (isFinishing()) {
                            return;
                        }

                        if (response == null) {
                            return;
                        }

                        loadingDialog.hide();

                        // A missing body, data or location ends the handling without a message and
                        // leaves any path already on the map as it was.
                        BaseResponse<Friend> baseResponse = response.body();
                        if (baseResponse == null) {
                            return;
                        }

                        Friend friend = baseResponse.getData();
                        if (friend == null) {
                            return;
                        }

                        currentLocation = friend.getLocation();
                        if (currentLocation == null) {
                            return;
                        }

                        centerOn(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));

                        // An empty or absent history removes the old line, so no path from an
                        // earlier window stays on screen, and then shows the no-data dialog.
                        // Otherwise the new history is drawn.
                        List<Location> history = friend.getHistory();
                        if (history == null || history.size() <= 0) {
                            if (historyPolyline != null) {
                                historyPolyline.remove();
                                historyPolyline = null;
                            }

                            showNoDataDialog();
                        } else {
                            drawHistoryPath(history);
                        }
                    }
                });
    }

    /**
     * Makes the row visible, then returns if preferences hold no stored tracks. Otherwise it
     * parses them into Trajectory items and shows them in a horizontal list.
     */
    private void showRecentTracks() {
        rlRecentTrack.setVisibility(View.VISIBLE);

        String recentTracks = AppPrefs.getInstance().getRecentTracks();
        if (TextUtils.isEmpty(recentTracks)) {
            return;
        }

        // Gson needs the TypeToken subclass to keep the element type; a plain List class would
        // give untyped maps instead of Trajectory objects.
        List<Trajectory> tracks = new Gson().fromJson(recentTracks, new TypeToken<ArrayList<Trajectory>>(){}.getType());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(layoutManager);

        TrajectoryAdapter adapter = new TrajectoryAdapter(this, freeUse);
        adapter.addItems(tracks);
        recyclerView.setAdapter(adapter);

        // The selected index is stored, then passed straight to showSamplePath as pointSize in
        // free-use mode, so there only the values 1, 3, 12 and 24 give shorter cuts. Outside
        // free-use mode it triggers a fetch for the current window.
        adapter.setOnTrajectorySelectListener(index -> {
            selectedIndex = index;
            if (freeUse) {
                showSamplePath(index);
            } else {
                fetchTrack();
            }
        });
    }

    /**
     * Builds the picker once from onCreate. Its lower and upper bounds are copied as long values
     * at that moment, so later changes to endTime do not move them.
     */
    private void initTimePicker() {
        // The picker offers the week before endTime: 1000 × 3600 × 24 × 7 = 604,800,000 ms. This
        // is int arithmetic, so a span longer than about 24 days would overflow before it is
        // widened to long. startTime keeps the range that the screen shows.
        long firstDay = endTime - (1000 * 3600 * 24 * 7);

        timePicker = new DatePickerDialog(this, new DatePickerDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(long time) {
                // pickerMode tells which bound the chosen time replaces. A start after the end, or
                // an end before the start, is rejected with the same toast and leaves both times
                // unchanged; equal times are accepted.
                if (pickerMode == 0) {
                    if (endTime < time) {
                        ToastHelper.getInstance(TrackActivity.this).showMessage("开始时间不能大于结束时间");
                        return;
                    }

                    startTime = time;
                    idActivityOtherLocationStartTime.setText(DateFormatUtil.formatMinuteTime(startTime));
                } else {
                    if (time < startTime) {
                        ToastHelper.getInstance(TrackActivity.this).showMessage("开始时间不能大于结束时间");
                        return;
                    }

                    endTime = time;
                    idActivityOtherLocationEndTime.setText(DateFormatUtil.formatMinuteTime(endTime));
                }
            }
        }, firstDay, endTime);
        timePicker.setCyclic(false);

        // Day and minute columns are shown and seconds hidden, matching the minute-level format of
        // the time labels.
        timePicker.setShowDay(true);
        timePicker.setShowSecond(false);
        timePicker.setShowMinute(true);
    }

    private List<LatLng> getSamplePoints() {
        // Builds the list once, swapping each stored pair into LatLng's latitude-first order. The
        // same list is returned every time, and showSamplePath only takes sublist views of it.
        if (samplePoints == null) {
            samplePoints = new ArrayList<>();
            for (int i =0; i < samplePointCoords.length; i += 2) {
                samplePoints.add(new LatLng(samplePointCoords[i + 1], samplePointCoords[i]));
            }
        }

        return samplePoints;
    }

    /**
     * 根据历史轨迹移动汽车
     */
    public void moveCarAlong(List<LatLng> points) {
        // Animates the camera to the whole path, then on first use adds the car marker, centred on
        // its point, and wraps it in a moving overlay.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsOf(points), 200));

        if (movingOverlay == null) {
            carMarker = map.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_cart))
                    .anchor(0.5f, 0.5f));
            movingOverlay = new MovingPointOverlay(map, carMarker);
        }

        // The nearest-point search is run against the path's own first point. The index it returns
        // is where the animation starts: that slot in points is overwritten with the first point,
        // and the tail from there is handed to the overlay. The caller's list is changed in place.
        LatLng lastLatLng = points.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, lastLatLng);
        points.set(pair.first, lastLatLng);
        List<LatLng> subPoints = points.subList(pair.first, points.size());
        movingOverlay.setPoints(subPoints);
        // The whole tail is played over one total duration of 14, however many points it holds.
        movingOverlay.setTotalDuration(14);
        movingOverlay.startSmoothMove();
    }

    /**
     * Copies each location into a new list in the same order, putting latitude before longitude
     * for LatLng.
     */
    private List<LatLng> toLatLngs(List<Location> locations) {
        List<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < locations.size(); i ++) {
            Location location = locations.get(i);
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            latLngs.add(latLng);
        }

        return latLngs;
    }

    /**
     * Builds the smallest box that includes every point. A null list returns the builder's result
     * with nothing included.
     */
    private LatLngBounds boundsOf(List<LatLng> latLngs) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (latLngs == null) {
            return builder.build();
        }

        for (int i = 0; i < latLngs.size(); i++) {
            builder.include(latLngs.get(i));
        }

        return builder.build();
    }

    /**
     * Stores the map from the bound view and turns on its zoom controls. A null map leaves the
     * field null, and initViews checks for that.
     */
    private void initMap() {
        map = mapView.getMap();

        // 显示缩放控件
        if (map != null) {
            UiSettings settings = map.getUiSettings(); //获取地图UI管理类 true为显示
            settings.setZoomControlsEnabled(true);
        }
    }

    @OnClick(R.id.btn_unlock_vip)
    public void clickUnlockVip() {
        handleVipCheck();
    }

    @OnClick(R.id.id_activity_other_location_start_time)
    public void clickStartTime() {
        // pickerMode must be set before the picker returns a time, because the shared listener
        // reads it to choose which bound to change. The picker opens at the label's current text.
        pickerMode = 0;
        timePicker.setDefaultTime(idActivityOtherLocationStartTime.getText().toString());
    }

    @OnClick(R.id.id_activity_other_location_end_time)
    public void clickEndTime() {
        // Same as the start label, but the chosen time replaces endTime.
        pickerMode = 1;
        timePicker.setDefaultTime(idActivityOtherLocationEndTime.getText().toString());
    }

    @OnClick(R.id.iv_btn_move)
    public void clickMove() {
        // Only an end before the start is rejected, so equal times still send a request.
        if (endTime < startTime) {
            ToastHelper.getInstance(this).showMessage("请选择正确的开始和结束时间");
            return;
        }
        fetchTrack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // AMap's MapView needs its own onCreate call with the saved state, forwarded from the
        // activity.
        mapView.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the picker is built from the endTime that initData set.
        initTimePicker();
    }

    @Override
    protected void onDestroy() {
        // The move listener is cleared before the overlay is destroyed. The map view and the
        // picker are then released before the base class tears down.
        if (movingOverlay != null) {
            movingOverlay.setMoveListener(null);
            movingOverlay.destroy();
        }

        mapView.onDestroy();
        if (timePicker != null) {
            timePicker.release();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArgsHolder event) {
        if (event == null) {
            return;
        }

        // For events of type 101, the first argument is cast to Location and its coordinates are
        // passed to centerOn; other types are ignored.
        if (event.getType() == 101) {
            Location location = (Location) event.getArgs()[0];
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            centerOn(new LatLng(latitude, longitude));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView is paused together with the activity, as AMap's MapView requires.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is resumed together with the activity, matching the pause above.
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView add its own state to the bundle, which onCreate passes back to it.
        mapView.onSaveInstanceState(outState);
    }
}
