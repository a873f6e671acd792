/*
 * Holds the server addresses the client calls, as public string constants with no other state or
 * behaviour. Most endpoints are built by appending a path that starts with /a/ to BASE_URL. A
 * smaller group under /api/v1/ is built on URL_8080. Three more constants are full literals that
 * use neither root. Every value is a compile-time constant, so the compiler copies it into each
 * class that reads it, and changing a root means recompiling those callers as well as this class.
 */
package com.lanlavel.dpsmart.net;

/**
 * Every member is a static constant, so callers read the fields through the class name, and an
 * instance would carry nothing.
 */
public class HttpURL {
    /**
     * Root for every endpoint below whose path begins with /a/. Changing it moves all of them at
     * once. It leaves URL_weather, URL_weather2 and URL_url untouched, because those are written
     * out in full and must be edited by hand.
     */
    public static final String BASE_URL = "http://video.patrol-app.example:8080";
    /**
     * Second root, on a different port from BASE_URL. Only the eight /api/v1/ constants near the
     * end of the class are derived from it, so changing it affects those alone.
     */
    public static final String URL_8080 = "http://video.patrol-app.example:8089";
    /**
     * Ends with a slash, so a caller appends a bare file name to get a full image address. If a
     * caller also adds its own slash, the address ends up with two.
     */
    public static final String URL_weather = "http://video.patrol-app.example:8080/file/images/weather/";
    /**
     * Same layout as URL_weather but a separate folder. As a literal, it does not follow a change
     * to BASE_URL.
     */
    public static final String URL_weather2 = "http://video.patrol-app.example:8080/file/images/weather2/";
    /**
     * A complete page address, not a prefix to append to. It is not derived from URL_8080, even
     * though it points at the same host and port, so editing one does not update the other.
     */
    public static final String URL_url = "http://video.patrol-app.example:8089/monitoring/index2.html";


    /**
     * Each derived constant is the root followed directly by a path that starts with a slash. For
     * example, this one is BASE_URL plus /a/api/login. The roots must therefore not end with a
     * slash, or every joined address would gain a double slash.
     */
    public static final String URL_WebLogin = BASE_URL + "/a/api/login";
    public static final String URL_getRegion = BASE_URL + "/a/sys/area/api/get_data";
    public static final String URL_getStoreList = BASE_URL + "/a/sys/office/api/getStore";
    public static final String URL_getSingPatrol = BASE_URL + "/a/patrol/patrolRecord/api/get";
    /**
     * The name and the path differ here, and in several other constants. The path alone decides
     * which server operation is reached, so choose constants by their path.
     */
    public static final String URL_getPageFun = BASE_URL + "/a/sys/user/api/getPageFunAclByPermission";
    public static final String URL_getPermission = BASE_URL + "/a/sys/user/api/funAclCheck";
    public static final String URL_getUSer = BASE_URL + "/a/sys/user/api/getuser";
    /**
     * Unlike its neighbours, this name has no URL_ prefix, and callers refer to it exactly as
     * updateUser.
     */
    public static final String updateUser = BASE_URL + "/a/sys/user/api/updateuser";

    /**
     * Endpoints under /a/patrol/eventRec/ appear in several places rather than as one block.
     * Searching by path segment is the reliable way to find every constant that a server-side
     * rename would affect.
     */
    public static final String URL_getTodoList = BASE_URL + "/a/patrol/eventRec/api/todoList";
    public static final String URL_GetMonthDate = BASE_URL + "/a/patrol/patrolLog/api/getMonthDate";
    public static final String URL_getTodoListDetial = BASE_URL + "/a/patrol/eventRec/api/get";
    public static final String URL_getUSerInfo = BASE_URL + "/a/sys/user/api/getUserInfo";
    public static final String URL_getParaByStore = BASE_URL + "/a/patrol/para/api/getParaByStore";
    /**
     * Despite the name, this path ends in saveData on the patrolRecord stem. It is also a
     * different field from URL_GetCommit further down: Java names are case-sensitive, so the two
     * coexist and point at different paths.
     */
    public static final String URL_getCommit = BASE_URL + "/a/patrol/patrolRecord/api/saveData";
    public static final String URL_getCurTime = BASE_URL + "/a/api/getCurTime";

    /**
     * Many patrolRecord constants share one stem and differ only in the final segment. The
     * compiler cannot catch a wrong final segment; it only shows up when the server answers.
     */
    public static final String URL_GetRecordItemDetail = BASE_URL + "/a/patrol/patrolRecord/api/getRecordItemDetail";
    public static final String URL_GetRecordItemStore = BASE_URL + "/a/patrol/patrolRecord/api/getRecordItemStore";
    public static final String URL_GetPatrol = BASE_URL + "/a/patrol/para/api/get_data";
    public static final String URL_getScore = BASE_URL + "/a/patrol/patrolScoreItem/api/get_item";
    public static final String URL_getPatrolRecord = BASE_URL + "/a/patrol/patrolRecord/api/get_data";
    public static final String URL_GetRecordItems = BASE_URL + "/a/patrol/patrolRecord/api/getRecordItems";
    /**
     * The name mentions score size, but the path asks the patrolArea stem for getItemCount.
     */
    public static final String URL_getScoreSize = BASE_URL + "/a/patrol/patrolArea/api/getItemCount";
    public static final String URL_getPatrolRegion = BASE_URL + "/a/patrol/patrolArea/api/get_area";
    public static final String URL_GetByRoleName = BASE_URL + "/a/patrol/patrolRecord/api/getByRoleName";
    public static final String URL_detailsReport = BASE_URL + "/a//alarm/details/api/report";
    public static final String URL_reccReport = BASE_URL + "/a/passenger/rec/api/report";
    public static final String URL_eventRecReport = BASE_URL + "/a/patrol/eventRec/api/report";
    public static final String URL_getTodoListByCondition = BASE_URL + "/a/patrol/eventRec/api/todoListByCondition";
    public static final String URL_getFaqList = BASE_URL + "/a/cms/article/api/faqsList";
    public static final String URL_modifypwd = BASE_URL + "/a/sys/user/api/modifypwd";
    public static final String URL_GetNewVersion = BASE_URL + "/a/api/getAppVersion";
    public static final String URL_Journalism = BASE_URL + "/a/cms/article/api/bannerList";
    public static final String URL_IndustryInformation = BASE_URL + "/a/cms/article/api/newsList";

    public static final String URL_getPatrolEventDetails = BASE_URL + "/a/patrol/eventRec/api/getPatrolEventDetails";
    public static final String URL_eventRec = BASE_URL + "/a/patrol/eventRec/api/get_data";
    public static final String URL_GetPatrolList = BASE_URL + "/a/patrol/eventCatalog/api/patrolList";

    public static final String URL_ScoreItemStatic = BASE_URL + "/a/patrol/patrolRecord/api/scoreItemStatic";
    public static final String URL_ScoreItemStaticList = BASE_URL + "/a/patrol/patrolRecord/api/scoreItemStaticList";
    public static final String URL_ScoreItemDetail = BASE_URL + "/a/patrol/patrolRecord/api/scoreItemDetail";
    public static final String URL_GetEventList = BASE_URL + "/a/patrol/patrolRecord/api/getEventList";
    public static final String URL_GetEventListByParentId = BASE_URL + "/a/patrol/eventCatalog/api/listByParentId";
    /**
     * URL_GetByGG and URL_GetByDD differ only in those two letters, which mirror their paths. If
     * either the name or the path changes, keep the pair consistent.
     */
    public static final String URL_GetByGG = BASE_URL + "/a/patrol/patrolRecord/api/getByGG";
    public static final String URL_GetByDD = BASE_URL + "/a/patrol/patrolRecord/api/getByDD";
    public static final String URL_GetDDUserDetail = BASE_URL + "/a/patrol/patrolRecord/api/getDDUserDetail";
    public static final String URL_GetDZUserDetail = BASE_URL + "/a/patrol/patrolRecord/api/getDZUserDetail";
    public static final String URL_GetDZItemDetail = BASE_URL + "/a/patrol/patrolRecord/api/getDZItemDetail";
    public static final String URL_RecordStatic = BASE_URL + "/a/patrol/patrolRecord/api/recordStatic";
    /**
     * Sits on the same patrolRecord stem as the other record operations, but its final segment is
     * the only one ending in SaveData within that block.
     */
    public static final String URL_PointInsSaveData = BASE_URL + "/a/patrol/patrolRecord/api/pointInsSaveData";

    /**
     * Passenger data starts here. The name says nothing about the data returned; the path is the
     * passenger para get_data call.
     */
    public static final String URL_Getdiagram = BASE_URL + "/a/passenger/para/api/get_data";
    public static final String URL_getByDate = BASE_URL + "/a/passenger/rec/api/getByDate";
    public static final String URL_getByMonth = BASE_URL + "/a/passenger/rec/api/getByMonth";
    public static final String URL_getByYear = BASE_URL + "/a/passenger/rec/api/getByYear";
    /**
     * Constants hold paths only. Any query parameters or request body come from the code that
     * sends the request, since nothing in this class appends them.
     */
    public static final String URL_DictList = BASE_URL + "/a/sys/dict/api/listByType";
    public static final String URL_GetAlarmLogDetial = BASE_URL + "/a/alarm/alarmLog/api/get";
    public static final String URL_SubmitFeedback = BASE_URL + "/a/sys/userFeedback/api/saveData";
    public static final String URL_GetAreaStore = BASE_URL + "/a/sys/office/api/getAreaStore";
    public static final String URL_GetHomeOffice = BASE_URL + "/a/sys/office/api/getHomeOffice";
    public static final String URL_DeleteUserAlbum = BASE_URL + "/a/sys/userFootprint/api/deleteUserAlbum";
    public static final String URL_UpdateUserFootprint = BASE_URL + "/a/sys/userFootprint/api/update";
    public static final String URL_SelectUserAlbum = BASE_URL + "/a/sys/userFootprint/api/selectUserAlbum";
    public static final String URL_SaveStoreThumbnail = BASE_URL + "/a/sys/office/api/saveStoreThumbnail";
    public static final String URL_SaveConf = BASE_URL + "/a/patrol/pointInspectionConf/api/saveConf";
    public static final String URL_DelConf = BASE_URL + "/a/patrol/pointInspectionConf/api/delConf";
    public static final String URL_PointInspectionConf = BASE_URL + "/a/patrol/pointInspectionConf/api/get_data";
    public static final String URL_PointInspectionConfGet = BASE_URL + "/a/patrol/pointInspectionConf/api/get";
    public static final String URL_GetDeviceStore = BASE_URL + "/a/alarm/alarmDevice/api/getDeviceStore";
    public static final String URL_GetDeviceStoreList = BASE_URL + "/a/alarm/alarmDevice/api/list";
    public static final String URL_GetDeviceStoreDetial = BASE_URL + "/a/alarm/alarmDevice/api/get";
    public static final String URL_GetDeviceStoreDevice = BASE_URL + "/a/alarm/alarmDevice/api/getStoreDevice";
    /**
     * Together with URL_DeleteUserAlbum and URL_SelectUserAlbum above, this makes up the album
     * operations under the userFootprint stem.
     */
    public static final String URL_SAVEAlbum = BASE_URL + "/a/sys/userFootprint/api/saveUserAlbum";

    /**
     * Save and delete here complete the alarmDevice group, whose list, get and lookup paths are
     * declared just above.
     */
    public static final String URL_SaveDevice = BASE_URL + "/a/alarm/alarmDevice/api/save";
    public static final String URL_DeleteDevice = BASE_URL + "/a/alarm/alarmDevice/api/delete";
    /**
     * Unlike URL_SaveStoreThumbnail, which uses the office stem, this thumbnail path is under the
     * videos stem; they are separate server operations.
     */
    public static final String URL_SaveThumbnail = BASE_URL + "/a/videos/videosChannelName/api/saveThumbnail";

    public static final String URL_VRList = BASE_URL + "/a/cms/article/api/vrList";
    public static final String URL_GetVideo = BASE_URL + "/a/alarm/details/api/getAlarmList";
    public static final String URL_GetVideoById = BASE_URL + "/a/alarm/details/api/get_data";
    public static final String URL_GetFacePara = BASE_URL + "/a/face/para/api/getFacePara";
    public static final String URL_WebFaceSave = BASE_URL + "/a/face/face/api/webFaceSave";
    public static final String URL_GetVideoing = BASE_URL + "/a/alarm/details/api/getUnHandleList";
    public static final String URL_GetVisitorList = BASE_URL + "/a/face/faceVisitRecord/api/get_data";//访客记录

    /**
     * Passenger report endpoints share the /a/passenger/report/api/ stem. Their final segments use
     * underscores rather than the camel case seen elsewhere, so copy them exactly.
     */
    public static final String URL_GetPassengerTemperature = BASE_URL + "/a/passenger/report/api/passenger_temperature_analyze";
    public static final String URL_GetPassengerChainAnalyze = BASE_URL + "/a/passenger/report/api/passenger_chain_analyze";
    public static final String URL_GetPassengerAnalyze = BASE_URL + "/a/passenger/report/api/role_passenger_analyze";//人数统计分析
    public static final String URL_GetPassengerStoreRank = BASE_URL + "/a/passenger/report/api/passenger_store_rank";//进店客流排名分析
    public static final String URL_GetPassengerWeather = BASE_URL + "/a/passenger/report/api/passenger_weather_analyze";//天气客流统计
    public static final String URL_GetPassengerAnaluze = BASE_URL + "/a/passenger/report/api/passenger_analyze";//进店转化分析
    public static final String URL_GetHolidayAnalyze = BASE_URL + "/a/passenger/report/api/passenger_holiday_analyze";
    public static final String URL_getRandomStore = BASE_URL + "/a/patrol/para/api/getRandomStore";
    public static final String URL_getWeatherByCity = BASE_URL + "/a/sys/office/api/getWeatherByAreaName";
    public static final String URL_Upload_file = BASE_URL + "/a//sys/file/api/upload_file";//上传文件
    public static final String URL_Upload_file_thumb = BASE_URL + "/a//sys/file/api/upload_file_thumb";//上传图片
    public static final String URL_GetHeadInfo = BASE_URL + "/a/api/index/getHeadInfo";//获取头部信息
    public static final String URL_GetRolePassengerStoreRank = BASE_URL + "/a/passenger/report/api/role_passenger_store_rank";
    /**
     * URL_GetTrendAnalyze and URL_GetTreAnaluze sit on the same report stem but reach different
     * final segments. Keep each name as it stands, since callers refer to it by that exact
     * spelling.
     */
    public static final String URL_GetTrendAnalyze = BASE_URL + "/a/passenger/report/api/passenger_trend_analyze";
    public static final String URL_GetTreAnaluze = BASE_URL + "/a/passenger/report/api/web_pas_tre_analyze";
    public static final String URL_getStoreByAreaId = BASE_URL + "/a/sys/office/api/getStoreByAreaId";//获取门店信息
    public static final String URL_getStoreByAreaName = BASE_URL + "/a/sys/office/api/getStoreByAreaName";//获取门店信息
    public static final String URL_GetRoleTodayPassenger = BASE_URL + "/a/passenger/report/api/role_today_passenger_analyze";
    public static final String URL_GetUserFootprint = BASE_URL + "/a/sys/userFootprint/api/list";//获取历史足迹
    public static final String URL_GetRole = BASE_URL + "/a/patrol/patrolRecord/api/getRole";

    //注销
    public static final String URL_ExitLogin = BASE_URL + "/a/api/logout";
    //巡店记录分值分析

    public static final String URL_StoreScoreVoList = BASE_URL + "/a/patrol/patrolRecord/api/storeScoreVoList";
    //根据角色查询
    public static final String URL_GetByDDUserStore = BASE_URL + "/a/patrol/patrolRecord/api/getByDDUserStore";
    //巡店计划保存
    public static final String URL_PatrolPlanSave = BASE_URL + "/a/patrol/plan/api/save";
    //巡店计划
    public static final String URL_PatrolPlanList = BASE_URL + "/a/patrol/plan/api/list";
    //巡店计划删除
    public static final String URL_PatrolPlanDelete = BASE_URL + "/a/patrol/plan/api/delete";
    //巡店计划查看
    public static final String URL_PatrolPlanGet = BASE_URL + "/a/patrol/plan/api/get";
    //巡店日志保存
    public static final String URL_PatrolLogSave = BASE_URL + "/a/patrol/patrolLogRouteDetail/api/patrolLogRouteDetailSave";
    //巡店日志查找
    public static final String URL_PatrolLogGet = BASE_URL + "/a/patrol/patrolLog/api/get";
    /**
     * The patrolLog lookups in this block are told apart only by their last segment: by date, by
     * log id, and by point.
     */
    public static final String URL_PatrolLogGetByDate = BASE_URL + "/a/patrol/patrolLog/api/getByDate";
    public static final String URL_GetDetailByLogId = BASE_URL + "/a/patrol/patrolLog/api/getDetailByLogId";
    public static final String URL_GetItemListByPoint = BASE_URL + "/a/patrol/patrolLog/api/getItemListByPoint";
    //巡店日志分页列表查询

    public static final String URL_PatrolLogGetPage = BASE_URL + "/a/patrol/patrolLog/api/getPage";

    //根据计划id查找日志
    public static final String URL_PatrolLogGetByPlanId = BASE_URL + "/a/patrol/patrolLog/api/getByPlanId";
    //根据路线id查找日志
    public static final String URL_PatrolLogGetList = BASE_URL + "/a/patrol/patrolLog/api/getList";
    //巡店路线保存
    public static final String URL_PatrolRouteSave = BASE_URL + "/a/patrol/route/api/save";
    //巡店路线列表打开
    public static final String URL_PatrolRouteList = BASE_URL + "/a/patrol/route/api/list";
    //巡店路线列表删除
    public static final String URL_PatrolRouteDelete = BASE_URL + "/a/patrol/route/api/delete";
    // 巡店路线详情
    public static final String URL_PatrolRouteGet = BASE_URL + "/a/patrol/route/api/get";

    //巡店位置保存
    public static final String URL_PatrolPointSave = BASE_URL + "/a/patrol/point/api/save";
    /**
     * The point group follows the same save, list, delete and get pattern as the plan and route
     * groups above, with one extra qrcode path.
     */
    public static final String URL_PatrolPointList = BASE_URL + "/a/patrol/point/api/list";
    public static final String URL_PatrolPointDelete = BASE_URL + "/a/patrol/point/api/delete";
    public static final String URL_PatrolPointGet = BASE_URL + "/a/patrol/point/api/get";
    public static final String URL_PatrolPointQrcode = BASE_URL + "/a/patrol/point/api/qrcode";


//饼状图

    public static final String URL_GetAlarmAnalyze = BASE_URL + "/a/alarm/details/api/role_alarm_analyze";
    //告警统计分析（告警类型）
    public static final String URL_GetAlarmReasonAnalyze = BASE_URL + "/a/alarm/details/api/role_alarm_reason_analyze";
    //告警统计分析（告警原因）
    public static final String URL_GetAlarmAddrAnalyze = BASE_URL + "/a/alarm/details/api/role_alarm_addr_analyze";
    //告警统计分析（告警位置）

    //折线图

    public static final String URL_GetAlarmTimeAnalyze = BASE_URL + "/a/alarm/details/api/role_alarm_time_analyze";
    //告警统计分析（告警时间）

    // 详情_告警位置饼状图
    public static final String URL_AlarmAddrDetail = BASE_URL + "/a/alarm/details/api/alarm_addr_detail";
    //告警统计分析（告警位置）
    // 详情_告警原因饼状图
    public static final String URL_AlarmReasonDetail = BASE_URL + "/a/alarm/details/api/alarm_reason_detail";
    //告警统计分析（告警原因）
    // 详情_告警时间折线图
    public static final String URL_AlarmTimeDetail = BASE_URL + "/a/alarm/details/api/alarm_time_detail";
    //告警原因描述字典
    public static final String URL_ALARMCAUSELIST = BASE_URL + "/a/sys/dict/api/get_alarm_cause_list";
    //获取返回处理结果分类
    public static final String URL_GetDeviceByStore = BASE_URL + "/a/door/door/api/getDeviceByStore";
    //开门部门选择列表
    public static final String URL_DeliverGoods = BASE_URL + "/a/door/door/api/deliverGoods";
    //开门部门提交
    public static final String URL_GetStoreByPlan = BASE_URL + "/a/door/door/api/getStoreByPlan";
    //开门门店选择

    public static final String URL_GetAlarmErfByFi = BASE_URL + "/a/patrol/eventRec/api/getAlarmErfByFi";
    // 根据 brokerId 获取告警类型
    public static final String URL_AlertForward = BASE_URL + "/a/alarm/details/api/forwardAlarmInfo";


    /**
     * Door endpoints are spread through the class: this one sits between alarm and event
     * constants, and others appear near the end. All of them share the /a/door/door/api/ stem.
     */
    public static final String URL_GetDglList = BASE_URL + "/a/door/door/api/getDglList";

    //根据uuid获取告警详情

    public static final String URL_GetErfAlarmDetails = BASE_URL + "/a/alarm/details/api/getErfAlarmDetails";
    //事件
    public static final String URL_EventForward = BASE_URL + "/a/patrol/eventRec/api/forwardEventInfo";
    //涉及事件流水号获取事件
    public static final String URL_GetPatrolErfByFi = BASE_URL + "/a/patrol/eventRec/api/getPatrolErfByFi";

    /**
     * Event handling has several similar paths: eventHandle, save_data, eventRecordForward,
     * submitHandle and forwardEventInfo. Each is a distinct server operation, so pick by path
     * rather than by the wording of the constant.
     */
    public static final String URL_EventHandle = BASE_URL + "/a/patrol/eventRec/api/eventHandle";
    public static final String URL_EventRec = BASE_URL + "/a/patrol/eventRec/api/save_data";//事件记录提交
    public static final String URL_EventRecordForward = BASE_URL + "/a/patrol/eventRec/api/eventRecordForward";
    public static final String URL_GetDgpMonthDate = BASE_URL + "/a/door/door/api/getDgpMonthDate";//员工日历打卡时间

    public static final String URL_GetCurUserPlan = BASE_URL + "/a/door/door/api/getCurUserPlan";//打卡计划

    //提交事件回复信息
    public static final String URL_submitHandle = BASE_URL + "/a/patrol/eventRec/api/submitHandle";

    //点检

    public static final String URL_PointInspectionList = BASE_URL + "/a/patrol/patrolRecord/api/pointInspectionList";
    /**
     * Preset points appear twice. These three go to the presetPointConf stem on BASE_URL, while
     * URL_SetPreset and URL_DelPreset below go to the URL_8080 root. A caller that must update
     * both has to call both.
     */
    public static final String URL_DelPresetPoint = BASE_URL + "/a/patrol/presetPointConf/api/delConf";
    public static final String URL_SetPresetPoint = BASE_URL + "/a/patrol/presetPointConf/api/saveConf";
    public static final String URL_GetPresetList = BASE_URL + "/a/patrol/presetPointConf/api/get_data";

    /**
     * Favourite, list and cancel share one stem, and this group has no fetch-by-id path.
     */
    public static final String URL_ShopCollection = BASE_URL + "/a/sys/userStoreFavorite/api/favorite";
    public static final String URL_ShopCollectionList = BASE_URL + "/a/sys/userStoreFavorite/api/list";
    public static final String URL_ShopCancelCollection = BASE_URL + "/a/sys/userStoreFavorite/api/cancel";

    /**
     * From here to URL_GetImage, every constant is URL_8080 plus /api/v1/ and an upper-camel-case
     * segment; for example, URL_Ptz is URL_8080 plus /api/v1/Ptz. These are the only constants
     * built on that root.
     */
    public static final String URL_PbSnapshot = URL_8080 + "/api/v1/PbSnapshot";
    public static final String URL_Ptz = URL_8080 + "/api/v1/Ptz";
    public static final String URL_Snapshot = URL_8080 + "/api/v1/Snapshot";
    public static final String URL_ManualRecordStart = URL_8080 + "/api/v1/ManualRecordStart";
    public static final String URL_ManualRecordStop = URL_8080 + "/api/v1/ManualRecordStop";
    public static final String URL_SetPreset = URL_8080 + "/api/v1/SetPreset";
    public static final String URL_DelPreset = URL_8080 + "/api/v1/DelPreset";
    /**
     * Closes the /api/v1/ group. Any new constant for that server belongs here and should be built
     * on URL_8080, not on BASE_URL.
     */
    public static final String URL_GetImage = URL_8080 + "/api/v1/GetImage";

    /**
     * Back on BASE_URL. Both roots must stay declared above every constant that uses them by
     * simple name, or the compiler rejects the illegal forward reference. Otherwise, groups can be
     * reordered freely.
     */
    public static final String URL_GetData = BASE_URL + "/a/alarm/para/api/get_data";//获取自定义信息
    public static final String URL_GetAlarmAddr = BASE_URL + "/a/alarm/para/api/getAlarmAddr";//根据门店获取区域
    /**
     * Both this and URL_UpdateManageInfo end in updateManageInfo, but under different stems (alarm
     * details versus alarm log), so they are not interchangeable.
     */
    public static final String URL_GetCommit = BASE_URL + "/a/alarm/details/api/updateManageInfo";//处理
    public static final String URL_UpdateManageInfo = BASE_URL + "/a/alarm/alarmLog/api/updateManageInfo";//处理
    public static final String URL_AlarmLogList = BASE_URL + "/a/alarm/alarmLog/api/list";
    public static final String URL_AlarmTimeDetailStore = BASE_URL + "/a/alarm/details/api/alarm_time_detail_store";
    public static final String URL_AlarmReasonDetailStore = BASE_URL + "/a/alarm/details/api/alarm_reason_detail_store";
    public static final String URL_AlarmAddrDetailStore = BASE_URL + "/a/alarm/details/api/alarm_addr_detail_store";
    /**
     * Pairs with URL_LeaveStore below; both are on the door stem.
     */
    public static final String URL_DoorSignIn = BASE_URL + "/a/door/door/api/signIn";//打卡
    public static final String URL_UpdDoorPwd = BASE_URL + "/a/door/door/api/updDoorPwd";//修改门禁密码
    public static final String URL_GetDeliverProcess = BASE_URL + "/a/door/door/api/deliverProcess";//出差进度
    public static final String URL_VerifyPwd = BASE_URL + "/a/door/door/api/verifyPwd";//修改密码前的校验
    public static final String URL_GetStoreDetail = BASE_URL + "/a/sys/office/api/getStoreById";//门店详情
    /**
     * Another door-stem lookup keyed by store, alongside URL_GetInfoByStore and
     * URL_GetDeviceByStore. Each hits its own final segment.
     */
    public static final String URL_GetUserInStore = BASE_URL + "/a/door/door/api/getUserInStore";
    public static final String URL_GetDeviceArea = BASE_URL + "/a/alarm/alarmDevice/api/getDeviceArea";//获取区域
    public static final String URL_GetInfoByStore = BASE_URL + "/a/door/door/api/getInfoByStore";//门店详情
    /**
     * The name reads as a setter but the path is updCurrentStore on the office stem, so it writes
     * to the server rather than reading from it.
     */
    public static final String URL_SetInfoByStore = BASE_URL + "/a/sys/office/api/updCurrentStore";//修改当前门店
    public static final String URL_GetTopMenu = BASE_URL + "/a/sys/menu/api/getTopMenu";//获取一级菜单
    public static final String URL_LeaveStore = BASE_URL + "/a/door/door/api/leaveStore";//离开打卡
    public static final String URL_EventReplay = BASE_URL + "/a/patrol/patrolEventReplay/api/replay";//事件回复
    public static final String URL_GetContacts = BASE_URL + "/a/sys/user/api/getTenantUsers";//获取通讯录信息
    public static final String URL_GetProtocolUrl = BASE_URL + "/a/api/getProtocolUrl";//获取公共协议地址
    /**
     * Returns the event catalog list. URL_GetEventListByParentId and URL_GetPatrolList reach other
     * paths under the same eventCatalog stem.
     */
    public static final String URL_EventCatalog = BASE_URL + "/a/patrol/eventCatalog/api/list";//获取事件目录表
    public static final String URL_GetSmokeAlarmCauseList = BASE_URL + "/a/sys/dict/api/get_smoke_alarm_cause_list";//查询烟感报警原因
    /**
     * Like the smoke-alarm lookup above it, this dictionary query has its own path under
     * /a/sys/dict/api/, rather than going through the listByType path that URL_DictList uses.
     */
    public static final String URL_GetHumitureAlarmCauseList = BASE_URL + "/a/sys/dict/api/get_humiture_alarm_cause_list";

}
