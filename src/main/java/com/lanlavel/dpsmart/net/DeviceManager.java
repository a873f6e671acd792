/*
 * Keeps in memory the app's alert, event, humiture, visitor, home-permission and score records in
 * one instance shared across the process, and copies them to a named SharedPreferences file. init
 * reads each list back from flat keys. Each key is a field name, often with a list prefix or
 * suffix, followed by the element index, and each list has its own count key. saveDeviceData wipes
 * the file and writes every list out again in the same key scheme. The getters hand out the live
 * lists, so changes callers make to them are what the next save stores, while the setters swap in
 * a different list object. init must run before saveDeviceData, because init is the only place
 * that sets the Context used for saving.
 */
package com.lanlavel.dpsmart.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlavel.dpsmart.bean.FaceViewBean;
import com.lanlavel.dpsmart.bean.Power;
import com.lanlavel.dpsmart.bean.ScoreList;
import com.lanlavel.dpsmart.entity.AlertListMessBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Most record kinds are kept as a pair of lists: a plain one and one whose name ends in Num. The
 * two lists of a pair are loaded and saved separately under different key spellings, and nothing
 * shown here moves entries from one list of a pair to the other.
 */
public class DeviceManager {
    /**
     * Created lazily by getInstance and kept for the life of the process, so the lists below
     * outlive any one caller that fills them.
     */
    private static DeviceManager mDeviceManager;
    /**
     * Only init assigns this. saveDeviceData calls getSharedPreferences on it, so saving throws
     * NullPointerException until init has run at least once.
     */
    private Context context;

    public static final  String TAG="DeviceManager";
    /**
     * Count read from the "mesNum" key at the last init. It is not updated when AlertmessList
     * grows or shrinks, so it can differ from that list's size until the next save and init.
     */
    private int mesNum;
    /**
     * Stored under keys with the "Alert" prefix and no trailing s. For example, the id of the
     * third entry lives under "Alertid2".
     */
    private ArrayList<AlertListMessBean> AlertmessList = new ArrayList<AlertListMessBean>();
    /**
     * Stored under the same names as AlertmessList with an extra s before the index, e.g.
     * "Alertids2", and counted by the "mesNums" key.
     */
    private ArrayList<AlertListMessBean> AlertmessListNum = new ArrayList<AlertListMessBean>();

    /**
     * Count read from "eventNum" at the last init, not kept in step with eventmessList afterwards.
     */
    private int eventNum;
    /**
     * Event records use bare field names as keys, e.g. "alarmid0" for the first entry's alarm id.
     */
    private ArrayList<AlertListMessBean> eventmessList = new ArrayList<AlertListMessBean>();
    /**
     * Stored under the bare event names with an s added, e.g. "alarmids0", and counted by
     * "eventNums".
     */
    private ArrayList<AlertListMessBean> eventmessListNum = new ArrayList<AlertListMessBean>();

    /**
     * Count read from "humiturNum" at the last init.
     */
    private int humiturNum;
    /**
     * Keys use the "Humitur" prefix in front of the event field names, e.g. "Humituralarmtime1"
     * for the second entry.
     */
    private ArrayList<AlertListMessBean> humiturmessList = new ArrayList<AlertListMessBean>();
    /**
     * Stored under the same prefix with an s suffix on the field name and counted by
     * "humiturNums".
     */
    private ArrayList<AlertListMessBean> humiturmessListNum = new ArrayList<AlertListMessBean>();

    /**
     * Count read from "mesNums" at the last init. Saving writes AlertmessListNum.size() in its
     * place.
     */
    private int mesNums;

    /**
     * Count read from "eventNums" at the last init.
     */
    private int eventNums;

    /**
     * Count read from "humiturNums" at the last init.
     */
    private int humiturNums;

    /**
     * Number of Power entries read at the last init. setHomeNum can overwrite it, but
     * saveDeviceData stores homePower.size() instead, so a value set through setHomeNum is not
     * written to the file.
     */
    private int homeNums;
    /**
     * Each Power entry is stored as four keys, "permissions", "hasPermissions", "sorts" and
     * "isSwitchs", each followed by the index.
     */
    private List<Power> homePower= new ArrayList<Power>();

    /**
     * Number of score entries read at the last init. Like homeNums, a value set through
     * setScoreNums is not saved, because saving writes scoreList.size().
     */
    private int scoreNums;
    /**
     * Each ScoreList entry is stored under twelve keys ending in s followed by the index, e.g.
     * "scores0" and "times0".
     */
    private List<ScoreList> scoreList=new ArrayList<ScoreList>();

    /**
     * Public, and also returned by getVisitorList, so callers can reach the same list either way.
     * Its keys use the "Visitor" prefix, e.g. "VisitorpersonName0".
     */
    public ArrayList<FaceViewBean> visitorList=new ArrayList<FaceViewBean>();
    /**
     * Count read from "visitorNum" at the last init. setVisitorNum changes it without touching the
     * list, and saving stores visitorList.size() instead.
     */
    private int visitorNum;
    /**
     * Second visitor list, stored under the Visitor keys with an s before the index, e.g.
     * "VisitorpersonNames0", and counted by "visitorNums".
     */
    public ArrayList<FaceViewBean> visitorListNum = new ArrayList<FaceViewBean>();
    /**
     * Count read from "visitorNums" at the last init.
     */
    private int visitorNums;

    /**
     * Returns the single shared instance, creating it on the first call. A fresh instance has
     * empty lists, zero counts and no Context until init is called.
     */
    public static DeviceManager getInstance() {
        //采用单例模式获取对象
        if (mDeviceManager == null) {
            mDeviceManager = new DeviceManager();
        }
        return mDeviceManager;
    }

    /**
     * Replaces the in-memory state with what is stored in the preferences file called name. Every
     * list is emptied first. Each list is then refilled by reading its count key and, for every
     * index below that count, one value per field. Clearing first means a second call does not
     * duplicate entries. A missing file or missing count gives 0, so that list stays empty. A
     * missing field key gives "" for strings, 0 for numbers and false for the switch flag.
     * Example: with mesNum stored as 2, the first loop reads Alertid0 and Alertid1, and
     * AlertmessList ends with two entries.
     */
    public void init(Context contexts, String name) {

        // Kept for saveDeviceData, which has no Context parameter of its own.
        this.context = contexts;
        // The lists are cleared in place rather than replaced, so references that the getters
        // handed out earlier see the reloaded contents.
        AlertmessList.clear();
        eventmessList.clear();
        AlertmessListNum.clear();
        eventmessListNum.clear();
        humiturmessList.clear();
        humiturmessListNum.clear();
        visitorList.clear();
        visitorListNum.clear();
        homePower.clear();
        scoreList.clear();
        // MODE_PRIVATE limits the file to this app. saveDeviceData must be given the same name for
        // data to come back here.
        SharedPreferences preferences = contexts.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The stored count alone decides how many entries are rebuilt. Entries stored past it are
        // ignored, and an index below it with no stored fields still yields an entry filled with
        // defaults.
        mesNum = preferences.getInt("mesNum", 0);
        for (int i = 0; i < mesNum; i++) {
            int subprotocaltype=preferences.getInt("AlertSubprotocaltype"+i, 0);
            String timeing=preferences.getString("Alerttimeing"+i, "");
            String alarmtime=preferences.getString("Alertalarmtime"+i, "");
            String alarmpara=preferences.getString("Alertalarmpara"+i, "");
            String stateflag=preferences.getString("Alertstateflag"+i, "");
            String alarmlevel=preferences.getString("Alertalarmlevel"+i, "");
            String alarmparatype=preferences.getString("Alertalarmparatype"+i, "");
            String alarmid=preferences.getString("Alertalarmid"+i, "");
            String id=preferences.getString("Alertid"+i, "");
            String creator=preferences.getString("Alertcreator"+i, "");
            String submitor=preferences.getString("Alertsubmitor"+i, "");
            String description=preferences.getString("Alertdescription"+i, "");
            String urls=preferences.getString("Alerturls"+i, "");
            String createTime=preferences.getString("AlertcreateTime"+i, "");
            String fromUserId=preferences.getString("AlertfromUserId"+i, "");
            // The fifteen values go to the constructor in the same order for every alert, event
            // and humiture loop, so a change to the AlertListMessBean constructor affects all six
            // loops.
            AlertmessList.add(new AlertListMessBean(subprotocaltype,timeing,alarmtime,
                    alarmpara,stateflag,alarmlevel, alarmparatype,alarmid,id,creator,
                    submitor,description,urls,createTime,fromUserId));
        }

        // Second alert list: same fields, with keys that differ only by an s appended to the field
        // name, e.g. "Alerturlss" for urls.
        mesNums = preferences.getInt("mesNums", 0);
        for (int i = 0; i < mesNums; i++) {
            int subprotocaltype=preferences.getInt("AlertSubprotocaltypes"+i, 0);
            String timeing=preferences.getString("Alerttimeings"+i, "");
            String alarmtime=preferences.getString("Alertalarmtimes"+i, "");
            String alarmpara=preferences.getString("Alertalarmparas"+i, "");
            String stateflag=preferences.getString("Alertstateflags"+i, "");
            String alarmlevel=preferences.getString("Alertalarmlevels"+i, "");
            String alarmparatype=preferences.getString("Alertalarmparatypes"+i, "");
            String alarmid=preferences.getString("Alertalarmids"+i, "");
            String id=preferences.getString("Alertids"+i, "");
            String creator=preferences.getString("Alertcreators"+i, "");
            String submitor=preferences.getString("Alertsubmitors"+i, "");
            String description=preferences.getString("Alertdescriptions"+i, "");
            String urls=preferences.getString("Alerturlss"+i, "");
            String createTime=preferences.getString("AlertcreateTimes"+i, "");
            String fromUserId=preferences.getString("AlertfromUserIds"+i, "");
            AlertmessListNum.add(new AlertListMessBean(subprotocaltype,timeing,alarmtime,
                    alarmpara,stateflag,alarmlevel, alarmparatype,alarmid,id,creator,submitor,
                    description,urls,createTime,fromUserId));
        }

        // Event keys have no prefix, so each is the bare field name followed by the index.
        eventNum = preferences.getInt("eventNum", 0);
        for (int i = 0; i < eventNum; i++) {
            int subprotocaltype=preferences.getInt("Subprotocaltype"+i, 0);
            String timeing=preferences.getString("timeing"+i, "");
            String alarmtime=preferences.getString("alarmtime"+i, "");
            String alarmpara=preferences.getString("alarmpara"+i, "");
            String stateflag=preferences.getString("stateflag"+i, "");
            String alarmlevel=preferences.getString("alarmlevel"+i, "");
            String alarmparatype=preferences.getString("alarmparatype"+i, "");
            String alarmid=preferences.getString("alarmid"+i, "");
            String id=preferences.getString("id"+i, "");
            String creator=preferences.getString("creator"+i, "");
            String submitor=preferences.getString("submitor"+i, "");
            String description=preferences.getString("description"+i, "");
            String urls=preferences.getString("urls"+i, "");
            String createTime=preferences.getString("createTime"+i, "");
            String fromUserId=preferences.getString("fromUserId"+i, "");
            eventmessList.add(new AlertListMessBean(subprotocaltype,timeing,alarmtime,
                    alarmpara,stateflag,alarmlevel, alarmparatype,alarmid,
                    id,creator,submitor,description,urls,createTime,fromUserId));
        }

        // Plural forms of the event keys, e.g. "urlss" for urls and "createTimes" for createTime.
        eventNums = preferences.getInt("eventNums", 0);
        for (int i = 0; i < eventNums; i++) {
            int subprotocaltype=preferences.getInt("Subprotocaltypes"+i, 0);
            String timeing=preferences.getString("timeings"+i, "");
            String alarmtime=preferences.getString("alarmtimes"+i, "");
            String alarmpara=preferences.getString("alarmparas"+i, "");
            String stateflag=preferences.getString("stateflags"+i, "");
            String alarmlevel=preferences.getString("alarmlevels"+i, "");
            String alarmparatype=preferences.getString("alarmparatypes"+i, "");
            String alarmid=preferences.getString("alarmids"+i, "");
            String id=preferences.getString("ids"+i, "");
            String creator=preferences.getString("creators"+i, "");
            String submitor=preferences.getString("submitors"+i, "");
            String description=preferences.getString("descriptions"+i, "");
            String urls=preferences.getString("urlss"+i, "");
            String createTime=preferences.getString("createTimes"+i, "");
            String fromUserId=preferences.getString("fromUserIds"+i, "");
            eventmessListNum.add(new AlertListMessBean(subprotocaltype,timeing,alarmtime,
                    alarmpara,stateflag,alarmlevel, alarmparatype,alarmid,
                    id,creator,submitor,description,urls,createTime,fromUserId));
        }

        // Humiture keys are the event field names behind a "Humitur" prefix.
        humiturNum = preferences.getInt("humiturNum", 0);
        for (int i = 0; i < humiturNum; i++) {
            int subprotocaltype=preferences.getInt("HumiturSubprotocaltype"+i, 0);
            String timeing=preferences.getString("Humiturtimeing"+i, "");
            String alarmtime=preferences.getString("Humituralarmtime"+i, "");
            String alarmpara=preferences.getString("Humituralarmpara"+i, "");
            String stateflag=preferences.getString("Humiturstateflag"+i, "");
            String alarmlevel=preferences.getString("Humituralarmlevel"+i, "");
            String alarmparatype=preferences.getString("Humituralarmparatype"+i, "");
            String alarmid=preferences.getString("Humituralarmid"+i, "");
            String id=preferences.getString("Humiturid"+i, "");
            String creator=preferences.getString("Humiturcreator"+i, "");
            String submitor=preferences.getString("Humitursubmitor"+i, "");
            String description=preferences.getString("Humiturdescription"+i, "");
            String urls=preferences.getString("Humitururls"+i, "");
            String createTime=preferences.getString("HumiturcreateTime"+i, "");
            String fromUserId=preferences.getString("HumiturfromUserId"+i, "");
            humiturmessList.add(new AlertListMessBean(subprotocaltype,timeing,alarmtime,
                    alarmpara,stateflag,alarmlevel, alarmparatype,alarmid,
                    id,creator,submitor,description,urls,createTime,fromUserId));
        }

        // Plural humiture keys, e.g. "Humitururlss" for urls.
        humiturNums = preferences.getInt("humiturNums", 0);
        for (int i = 0; i < humiturNums; i++) {
            int subprotocaltype=preferences.getInt("HumiturSubprotocaltypes"+i, 0);
            String timeing=preferences.getString("Humiturtimeings"+i, "");
            String alarmtime=preferences.getString("Humituralarmtimes"+i, "");
            String alarmpara=preferences.getString("Humituralarmparas"+i, "");
            String stateflag=preferences.getString("Humiturstateflags"+i, "");
            String alarmlevel=preferences.getString("Humituralarmlevels"+i, "");
            String alarmparatype=preferences.getString("Humituralarmparatypes"+i, "");
            String alarmid=preferences.getString("Humituralarmids"+i, "");
            String id=preferences.getString("Humiturids"+i, "");
            String creator=preferences.getString("Humiturcreators"+i, "");
            String submitor=preferences.getString("Humitursubmitors"+i, "");
            String description=preferences.getString("Humiturdescriptions"+i, "");
            String urls=preferences.getString("Humitururlss"+i, "");
            String createTime=preferences.getString("HumiturcreateTimes"+i, "");
            String fromUserId=preferences.getString("HumiturfromUserIds"+i, "");
            humiturmessListNum.add(new AlertListMessBean(subprotocaltype,timeing,alarmtime,
                    alarmpara,stateflag,alarmlevel, alarmparatype,alarmid,
                    id,creator,submitor,description,urls,createTime,fromUserId));
        }

        // Home permission entries; sort is read as an int, boxed to Integer and passed to Power
        // ahead of the two strings and the flag.
        homeNums = preferences.getInt("homeNums", 0);
        for (int i = 0; i < homeNums; i++) {
            String permission=preferences.getString("permissions"+i,"");
            String hasPermission=preferences.getString("hasPermissions"+i,"");
            boolean isSwitch=preferences.getBoolean("isSwitchs"+i,false);
            Integer sort=preferences.getInt("sorts"+i,0);
            homePower.add(new Power(sort,permission,hasPermission,isSwitch));

        }

        // Score entries: every key ends in s before the index, and there is no second score list.
        scoreNums = preferences.getInt("scoreNums", 0);
        for (int i = 0; i < scoreNums; i++) {
            String storeId=preferences.getString("storeIds"+i,"");
            String areaId=preferences.getString("areaIds"+i,"");
            String storeName=preferences.getString("storeNames"+i,"");
            String itemId=preferences.getString("itemIds"+i,"");
            String id=preferences.getString("ids"+i,"");
            int score=preferences.getInt("scores"+i,0);
            String description=preferences.getString("descriptions"+i,"");
            String imgUrl=preferences.getString("imgUrls"+i,"");
            int type=preferences.getInt("types"+i,0);
            String startTime=preferences.getString("startTimes"+i,"");
            String endTime=preferences.getString("endTimes"+i,"");
            // Read with getLong to match the putLong in saveDeviceData; the other numeric score
            // fields are ints.
            Long time=preferences.getLong("times"+i,0);
            // storeName is passed before areaId here, the opposite of the read order above. Only
            // the ScoreList constructor's parameter order matters.
            scoreList.add(new ScoreList(storeId,storeName,areaId,itemId,id,score,description,
                    imgUrl,type,startTime,endTime,time));

        }

        // Each visitor entry has twenty-four values, passed to FaceViewBean in constructor order.
        visitorNum = preferences.getInt("visitorNum", 0);
        for (int i = 0; i < visitorNum; i++) {
            int subprotocaltype=preferences.getInt("VisitorSubprotocaltype"+i, 0);
            String timeing=preferences.getString("Visitortimeing"+i, "");
            String faceRes=preferences.getString("VisitorfaceRes"+i, "");
            String note=preferences.getString("Visitornote"+i, "");
            String updateDate=preferences.getString("VisitorupdateDate"+i, "");
            String orgName=preferences.getString("VisitororgName"+i, "");
            String sex=preferences.getString("Visitorsex"+i, "");
            // subprotocaltype, confidence, visitNum, emotion and age are stored as ints and
            // default to 0. Every other visitor field is a string defaulting to "".
            int confidence=preferences.getInt("Visitorconfidence"+i, 0);
            int visitNum=preferences.getInt("VisitorvisitNum"+i, 0);
            String deviceNo=preferences.getString("VisitordeviceNo"+i, "");
            String deviceName=preferences.getString("VisitordeviceName"+i, "");
            String personName=preferences.getString("VisitorpersonName"+i, "");
            String imgUrl=preferences.getString("VisitorimgUrl"+i, "");
            String customerTypeName=preferences.getString("VisitorcustomerTypeName"+i, "");
            String colour=preferences.getString("Visitorcolour"+i, "");
            int emotion=preferences.getInt("Visitoremotion"+i, 0);
            String createTime=preferences.getString("VisitorcreateTime"+i, "");
            String entryName=preferences.getString("VisitorentryName"+i, "");
            String storeName=preferences.getString("VisitorstoreName"+i, "");
            String personId=preferences.getString("VisitorpersonId"+i, "");
            String personType=preferences.getString("VisitorpersonType"+i, "");
            String faceParaName=preferences.getString("VisitorfaceParaName"+i, "");
            int age=preferences.getInt("Visitorage"+i, 0);
            String createDate=preferences.getString("VisitorcreateDate"+i, "");
            visitorList.add(new FaceViewBean(subprotocaltype,timeing,faceRes,note,updateDate,
                    orgName,sex, confidence,visitNum,deviceNo,deviceName, personName,imgUrl,
                    customerTypeName, colour,emotion,createTime,entryName,
                    storeName,personId,personType,faceParaName,age,createDate));
        }

        // Second visitor list: same fields with an s appended to the field name, e.g.
        // "Visitorages0".
        visitorNums = preferences.getInt("visitorNums", 0);
        for (int i = 0; i < visitorNums; i++) {
            int subprotocaltype=preferences.getInt("VisitorSubprotocaltypes"+i, 0);
            String timeing=preferences.getString("Visitortimeings"+i, "");
            String faceRes=preferences.getString("VisitorfaceRess"+i, "");
            String note=preferences.getString("Visitornotes"+i, "");
            String updateDate=preferences.getString("VisitorupdateDates"+i, "");
            String orgName=preferences.getString("VisitororgNames"+i, "");
            String sex=preferences.getString("Visitorsexs"+i, "");
            int confidence=preferences.getInt("Visitorconfidences"+i, 0);
            int visitNum=preferences.getInt("VisitorvisitNums"+i, 0);
            String deviceNo=preferences.getString("VisitordeviceNos"+i, "");
            String deviceName=preferences.getString("VisitordeviceNames"+i, "");
            String personName=preferences.getString("VisitorpersonNames"+i, "");
            String imgUrl=preferences.getString("VisitorimgUrls"+i, "");
            String customerTypeName=preferences.getString("VisitorcustomerTypeNames"+i, "");
            String colour=preferences.getString("Visitorcolours"+i, "");
            int emotion=preferences.getInt("Visitoremotions"+i, 0);
            String createTime=preferences.getString("VisitorcreateTimes"+i, "");
            String entryName=preferences.getString("VisitorentryNames"+i, "");
            String storeName=preferences.getString("VisitorstoreNames"+i, "");
            String personId=preferences.getString("VisitorpersonIds"+i, "");
            String personType=preferences.getString("VisitorpersonTypes"+i, "");
            String faceParaName=preferences.getString("VisitorfaceParaNames"+i, "");
            int age=preferences.getInt("Visitorages"+i, 0);
            String createDate=preferences.getString("VisitorcreateDates"+i, "");
            visitorListNum.add(new FaceViewBean(subprotocaltype,timeing,faceRes,note,updateDate,
                    orgName,sex, confidence,visitNum,deviceNo,deviceName, personName,imgUrl,
                    customerTypeName, colour,emotion,createTime,entryName,
                    storeName,personId,personType,faceParaName,age,createDate));
        }

    }

    /**
     * Writes all ten lists to the preferences file called name. Each list is stored as a count key
     * followed by one key per field for each index, using the key names that init reads. It uses
     * the Context stored by init. The stored counts come from the list sizes, not from the count
     * fields. Example: if AlertmessList holds 3 entries, "mesNum" is written as 3 and the keys
     * Alertid0 to Alertid2 are written.
     */
    public void saveDeviceData(String name) {
        SharedPreferences sp = context.getSharedPreferences(name,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The clear is committed on its own, before anything is put, so every key in the file is
        // removed, including keys not written below. Without it, entries at indexes past a list's
        // new size would stay in the file after the list shrank.
        editor.clear().commit();
        // Lists are written in a different order than init reads them. The order has no effect,
        // because each value has its own key and all of them reach the file in the single commit
        // at the end.
        editor.putInt("visitorNum", visitorList.size());
        for (int i = 0; i < visitorList.size(); i++) {
            // These key names must match the ones init reads for visitorList. Renaming one side
            // only would lose that field on the next reload.
            editor.putInt("VisitorSubprotocaltype"+i, visitorList.get(i).getSubprotocaltype());
            editor.putString("Visitortimeing"+i, visitorList.get(i).getTimeing());
            editor.putString("VisitorfaceRes"+i, visitorList.get(i).getFaceRes());
            editor.putString("Visitornote"+i, visitorList.get(i).getNote());
            editor.putString("VisitorupdateDate"+i, visitorList.get(i).getUpdateDate());
            editor.putString("VisitororgName"+i, visitorList.get(i).getOrgName());
            editor.putString("Visitorsex"+i, visitorList.get(i).getSex());
            editor.putInt("Visitorconfidence"+i, visitorList.get(i).getConfidence());
            editor.putInt("VisitorvisitNum"+i, visitorList.get(i).getVisitNum());
            editor.putString("VisitordeviceNo"+i, visitorList.get(i).getDeviceNo());
            editor.putString("VisitordeviceName"+i, visitorList.get(i).getDeviceName());
            editor.putString("VisitorpersonName"+i, visitorList.get(i).getPersonName());
            editor.putString("VisitorimgUrl"+i, visitorList.get(i).getImgUrl());
            editor.putString("VisitorcustomerTypeName"+i, visitorList.get(i).getCustomerTypeName());
            editor.putString("Visitorcolour"+i, visitorList.get(i).getColour());
            editor.putInt("Visitoremotion"+i, visitorList.get(i).getEmotion());
            editor.putString("VisitorcreateTime"+i, visitorList.get(i).getCreateTime());
            editor.putString("VisitorentryName"+i, visitorList.get(i).getEntryName());
            editor.putString("VisitorstoreName"+i, visitorList.get(i).getStoreName());
            editor.putString("VisitorpersonId"+i, visitorList.get(i).getPersonId());
            editor.putString("VisitorpersonType"+i, visitorList.get(i).getPersonType());
            editor.putString("VisitorfaceParaName"+i, visitorList.get(i).getFaceParaName());
            editor.putInt("Visitorage"+i, visitorList.get(i).getAge());
            editor.putString("VisitorcreateDate"+i, visitorList.get(i).getCreateDate());
        }

        // The visitorListNum count and fields use the plural Visitor keys.
        editor.putInt("visitorNums", visitorListNum.size());
        for (int i = 0; i < visitorListNum.size(); i++) {
            editor.putInt("VisitorSubprotocaltypes"+i, visitorListNum.get(i).getSubprotocaltype());
            editor.putString("Visitortimeings"+i, visitorListNum.get(i).getTimeing());
            editor.putString("VisitorfaceRess"+i, visitorListNum.get(i).getFaceRes());
            editor.putString("Visitornotes"+i, visitorListNum.get(i).getNote());
            editor.putString("VisitorupdateDates"+i, visitorListNum.get(i).getUpdateDate());
            editor.putString("VisitororgNames"+i, visitorListNum.get(i).getOrgName());
            editor.putString("Visitorsexs"+i, visitorListNum.get(i).getSex());
            editor.putInt("Visitorconfidences"+i, visitorListNum.get(i).getConfidence());
            editor.putInt("VisitorvisitNums"+i, visitorListNum.get(i).getVisitNum());
            editor.putString("VisitordeviceNos"+i, visitorListNum.get(i).getDeviceNo());
            editor.putString("VisitordeviceNames"+i, visitorListNum.get(i).getDeviceName());
            editor.putString("VisitorpersonNames"+i, visitorListNum.get(i).getPersonName());
            editor.putString("VisitorimgUrls"+i, visitorListNum.get(i).getImgUrl());
            editor.putString("VisitorcustomerTypeNames"+i, visitorListNum.get(i).getCustomerTypeName());
            editor.putString("Visitorcolours"+i, visitorListNum.get(i).getColour());
            editor.putInt("Visitoremotions"+i, visitorListNum.get(i).getEmotion());
            editor.putString("VisitorcreateTimes"+i, visitorListNum.get(i).getCreateTime());
            editor.putString("VisitorentryNames"+i, visitorListNum.get(i).getEntryName());
            editor.putString("VisitorstoreNames"+i, visitorListNum.get(i).getStoreName());
            editor.putString("VisitorpersonIds"+i, visitorListNum.get(i).getPersonId());
            editor.putString("VisitorpersonTypes"+i, visitorListNum.get(i).getPersonType());
            editor.putString("VisitorfaceParaNames"+i, visitorListNum.get(i).getFaceParaName());
            editor.putInt("Visitorages"+i, visitorListNum.get(i).getAge());
            editor.putString("VisitorcreateDates"+i, visitorListNum.get(i).getCreateDate());
        }

        // The AlertmessList size becomes "mesNum", the count init reads back for it.
        editor.putInt("mesNum", AlertmessList.size());
        for (int i = 0; i < AlertmessList.size(); i++) {
            editor.putInt("AlertSubprotocaltype"+i, AlertmessList.get(i).getSubprotocaltype());
            editor.putString("Alerttimeing"+i, AlertmessList.get(i).getTimeing());
            editor.putString("Alertalarmtime"+i, AlertmessList.get(i).getAlarmtime());
            editor.putString("Alertalarmpara"+i, AlertmessList.get(i).getAlarmpara());
            editor.putString("Alertstateflag"+i, AlertmessList.get(i).getStateflag());
            editor.putString("Alertalarmlevel"+i, AlertmessList.get(i).getAlarmlevel());
            editor.putString("Alertalarmparatype"+i, AlertmessList.get(i).getAlarmparatype());
            editor.putString("Alertalarmid"+i, AlertmessList.get(i).getAlarmid());
            editor.putString("Alertid"+i, AlertmessList.get(i).getId());
            editor.putString("Alertcreator"+i, AlertmessList.get(i).getCreator());
            editor.putString("Alertsubmitor"+i, AlertmessList.get(i).getSubmitor());
            editor.putString("Alertdescription"+i, AlertmessList.get(i).getDescription());
            editor.putString("Alerturls"+i, AlertmessList.get(i).getUrls());
            editor.putString("AlertcreateTime"+i, AlertmessList.get(i).getCreateTime());
            editor.putString("AlertfromUserId"+i, AlertmessList.get(i).getFromUserId());

        }

        // The AlertmessListNum size becomes "mesNums", and its fields take the plural Alert keys.
        editor.putInt("mesNums", AlertmessListNum.size());
        for (int i = 0; i < AlertmessListNum.size(); i++) {
            editor.putInt("AlertSubprotocaltypes"+i, AlertmessListNum.get(i).getSubprotocaltype());
            editor.putString("Alerttimeings"+i, AlertmessListNum.get(i).getTimeing());
            editor.putString("Alertalarmtimes"+i, AlertmessListNum.get(i).getAlarmtime());
            editor.putString("Alertalarmparas"+i, AlertmessListNum.get(i).getAlarmpara());
            editor.putString("Alertstateflags"+i, AlertmessListNum.get(i).getStateflag());
            editor.putString("Alertalarmlevels"+i, AlertmessListNum.get(i).getAlarmlevel());
            editor.putString("Alertalarmparatypes"+i, AlertmessListNum.get(i).getAlarmparatype());
            editor.putString("Alertalarmids"+i, AlertmessListNum.get(i).getAlarmid());
            editor.putString("Alertids"+i, AlertmessListNum.get(i).getId());
            editor.putString("Alertcreators"+i, AlertmessListNum.get(i).getCreator());
            editor.putString("Alertsubmitors"+i, AlertmessListNum.get(i).getSubmitor());
            editor.putString("Alertdescriptions"+i, AlertmessListNum.get(i).getDescription());
            editor.putString("Alerturlss"+i, AlertmessListNum.get(i).getUrls());
            editor.putString("AlertcreateTimes"+i, AlertmessListNum.get(i).getCreateTime());
            editor.putString("AlertfromUserIds"+i, AlertmessListNum.get(i).getFromUserId());

        }

        // Event fields are written under bare names followed by the index.
        editor.putInt("eventNum", eventmessList.size());
        for (int i = 0; i < eventmessList.size(); i++) {
            editor.putInt("Subprotocaltype"+i, eventmessList.get(i).getSubprotocaltype());
            editor.putString("timeing"+i, eventmessList.get(i).getTimeing());
            editor.putString("alarmtime"+i, eventmessList.get(i).getAlarmtime());
            editor.putString("alarmpara"+i, eventmessList.get(i).getAlarmpara());
            editor.putString("stateflag"+i, eventmessList.get(i).getStateflag());
            editor.putString("alarmlevel"+i, eventmessList.get(i).getAlarmlevel());
            editor.putString("alarmparatype"+i, eventmessList.get(i).getAlarmparatype());
            editor.putString("alarmid"+i, eventmessList.get(i).getAlarmid());
            editor.putString("id"+i, eventmessList.get(i).getId());
            editor.putString("creator"+i, eventmessList.get(i).getCreator());
            editor.putString("submitor"+i, eventmessList.get(i).getSubmitor());
            editor.putString("description"+i, eventmessList.get(i).getDescription());
            editor.putString("urls"+i, eventmessList.get(i).getUrls());
            editor.putString("createTime"+i, eventmessList.get(i).getCreateTime());
            editor.putString("fromUserId"+i, eventmessList.get(i).getFromUserId());

        }
        // The eventmessListNum fields are written under the plural bare event names.
        editor.putInt("eventNums", eventmessListNum.size());
        for (int i = 0; i < eventmessListNum.size(); i++) {
            editor.putInt("Subprotocaltypes"+i, eventmessListNum.get(i).getSubprotocaltype());
            editor.putString("timeings"+i, eventmessListNum.get(i).getTimeing());
            editor.putString("alarmtimes"+i, eventmessListNum.get(i).getAlarmtime());
            editor.putString("alarmparas"+i, eventmessListNum.get(i).getAlarmpara());
            editor.putString("stateflags"+i, eventmessListNum.get(i).getStateflag());
            editor.putString("alarmlevels"+i, eventmessListNum.get(i).getAlarmlevel());
            editor.putString("alarmparatypes"+i, eventmessListNum.get(i).getAlarmparatype());
            editor.putString("alarmids"+i, eventmessListNum.get(i).getAlarmid());
            editor.putString("ids"+i, eventmessListNum.get(i).getId());
            editor.putString("creators"+i, eventmessListNum.get(i).getCreator());
            editor.putString("submitors"+i, eventmessListNum.get(i).getSubmitor());
            editor.putString("descriptions"+i, eventmessListNum.get(i).getDescription());
            editor.putString("urlss"+i, eventmessListNum.get(i).getUrls());
            editor.putString("createTimes"+i, eventmessListNum.get(i).getCreateTime());
            editor.putString("fromUserIds"+i, eventmessListNum.get(i).getFromUserId());

        }
        // Humiture fields are written under the "Humitur" prefix.
        editor.putInt("humiturNum", humiturmessList.size());
        for (int i = 0; i < humiturmessList.size(); i++) {
            editor.putInt("HumiturSubprotocaltype"+i, humiturmessList.get(i).getSubprotocaltype());
            editor.putString("Humiturtimeing"+i, humiturmessList.get(i).getTimeing());
            editor.putString("Humituralarmtime"+i, humiturmessList.get(i).getAlarmtime());
            editor.putString("Humituralarmpara"+i, humiturmessList.get(i).getAlarmpara());
            editor.putString("Humiturstateflag"+i, humiturmessList.get(i).getStateflag());
            editor.putString("Humituralarmlevel"+i, humiturmessList.get(i).getAlarmlevel());
            editor.putString("Humituralarmparatype"+i, humiturmessList.get(i).getAlarmparatype());
            editor.putString("Humituralarmid"+i, humiturmessList.get(i).getAlarmid());
            editor.putString("Humiturid"+i, humiturmessList.get(i).getId());
            editor.putString("Humiturcreator"+i, humiturmessList.get(i).getCreator());
            editor.putString("Humitursubmitor"+i, humiturmessList.get(i).getSubmitor());
            editor.putString("Humiturdescription"+i, humiturmessList.get(i).getDescription());
            editor.putString("Humitururls"+i, humiturmessList.get(i).getUrls());
            editor.putString("HumiturcreateTime"+i, humiturmessList.get(i).getCreateTime());
            editor.putString("HumiturfromUserId"+i, humiturmessList.get(i).getFromUserId());

        }
        // The humiturmessListNum fields are written under the plural "Humitur" keys.
        editor.putInt("humiturNums", humiturmessListNum.size());
        for (int i = 0; i < humiturmessListNum.size(); i++) {
            editor.putInt("HumiturSubprotocaltypes"+i, humiturmessListNum.get(i).getSubprotocaltype());
            editor.putString("Humiturtimeings"+i, humiturmessListNum.get(i).getTimeing());
            editor.putString("Humituralarmtimes"+i, humiturmessListNum.get(i).getAlarmtime());
            editor.putString("Humituralarmparas"+i, humiturmessListNum.get(i).getAlarmpara());
            editor.putString("Humiturstateflags"+i, humiturmessListNum.get(i).getStateflag());
            editor.putString("Humituralarmlevels"+i, humiturmessListNum.get(i).getAlarmlevel());
            editor.putString("Humituralarmparatypes"+i, humiturmessListNum.get(i).getAlarmparatype());
            editor.putString("Humituralarmids"+i, humiturmessListNum.get(i).getAlarmid());
            editor.putString("Humiturids"+i, humiturmessListNum.get(i).getId());
            editor.putString("Humiturcreators"+i, humiturmessListNum.get(i).getCreator());
            editor.putString("Humitursubmitors"+i, humiturmessListNum.get(i).getSubmitor());
            editor.putString("Humiturdescriptions"+i, humiturmessListNum.get(i).getDescription());
            editor.putString("Humitururlss"+i, humiturmessListNum.get(i).getUrls());
            editor.putString("HumiturcreateTimes"+i, humiturmessListNum.get(i).getCreateTime());
            editor.putString("HumiturfromUserIds"+i, humiturmessListNum.get(i).getFromUserId());

        }

        // The homePower size is saved as "homeNums", whatever value setHomeNum last stored.
        editor.putInt("homeNums", homePower.size());
        for (int i = 0; i < homePower.size(); i++) {

            editor.putString("permissions"+i, homePower.get(i).getPermission());
            editor.putString("hasPermissions"+i, homePower.get(i).getHasPermission());
            editor.putInt("sorts"+i, homePower.get(i).getSort());
            // isSwitch is the only boolean stored; init reads it back with getBoolean, defaulting
            // to false.
            editor.putBoolean("isSwitchs"+i, homePower.get(i).isSwitch());
            }

        // The scoreList size is saved as "scoreNums", whatever value setScoreNums last stored.
        editor.putInt("scoreNums", scoreList.size());
        for (int i = 0; i < scoreList.size(); i++) {

            editor.putString("storeIds"+i, scoreList.get(i).getStoreId());
            editor.putString("storeNames"+i, scoreList.get(i).getStoreName());
            editor.putString("areaIds"+i, scoreList.get(i).getAreaId());
            editor.putString("itemIds"+i, scoreList.get(i).getItemId());
            editor.putString("ids"+i, scoreList.get(i).getId());
            editor.putInt("scores"+i, scoreList.get(i).getScore());
            editor.putString("descriptions"+i, scoreList.get(i).getDescription());
            editor.putString("imgUrls"+i, scoreList.get(i).getImgUrl());
            editor.putInt("types"+i, scoreList.get(i).getType());
            editor.putString("startTimes"+i, scoreList.get(i).getStartTime());
            editor.putString("endTimes"+i, scoreList.get(i).getEndTime());
            // putLong here pairs with getLong in init. A value stored as an int would make that
            // getLong throw ClassCastException.
            editor.putLong("times"+i, scoreList.get(i).getTime());

       }

        // A single synchronous commit writes everything put since the clear and blocks the calling
        // thread until the file is written.
        editor.commit();
    }

    /**
     * Returns the live list, not a copy, so additions made by callers are stored by the next
     * saveDeviceData.
     */
    public ArrayList<AlertListMessBean> getAlertmessList() {
        return AlertmessList;
    }

    /**
     * Replaces the list object. Lists obtained earlier from the getter are no longer the ones that
     * get saved, and the next init clears and refills this new object.
     */
    public void setAlertmessList(ArrayList<AlertListMessBean> alertmessList) {
        this.AlertmessList = alertmessList;
    }

    /**
     * Returns the count read at the last init, which can differ from getAlertmessList().size()
     * once callers change the list.
     */
    public  int getMesNum() {
        return mesNum;
    }

    /**
     * Returns the "mesNums" count from the last init, not the current size of AlertmessListNum.
     */
    public  int getMesNums(){
        return mesNums;
    }
    /**
     * Returns the "eventNum" count from the last init.
     */
    public  int getEventNum() {
        return eventNum;
    }

    /**
     * Returns the "eventNums" count from the last init.
     */
    public  int getEventNums(){
        return eventNums;
    }
    /**
     * Returns the "humiturNums" count from the last init.
     */
    public  int getHumiturNums(){
        return humiturNums;
    }

    /**
     * Returns the live homePower list; changes to it are written by the next save.
     */
    public List<Power> getHomePower() {
        return homePower;
    }

    /**
     * Swaps in a different list. The next init clears this object rather than the previous one.
     */
    public void setHomePower(List<Power> homePower) {
        this.homePower = homePower;
    }

    /**
     * Returns the count from the last init or from setHomeNum, which can differ from
     * getHomePower().size().
     */
    public  int getHomeNum(){
        return homeNums;
    }

    /**
     * Changes only the count field; the homePower list and the stored file are untouched.
     */
    public void setHomeNum(int homeNums) {
        this.homeNums = homeNums;
    }

    /**
     * Returns the count from the last init or from setScoreNums.
     */
    public int getScoreNums() {
        return scoreNums;
    }

    /**
     * Changes only the count field; saving still writes the size of scoreList.
     */
    public void setScoreNums(int scoreNums) {
        this.scoreNums = scoreNums;
    }

    /**
     * Returns the live scoreList; changes to it are written by the next save.
     */
    public List<ScoreList> getScoreList() {
        return scoreList;
    }

    /**
     * Replaces the scoreList object that later saves read from and later inits refill.
     */
    public void setScoreList(List<ScoreList> scoreList) {
        this.scoreList = scoreList;
    }

    /**
     * Returns the live AlertmessListNum, not a copy.
     */
    public ArrayList<AlertListMessBean>  getAlertmessListNum() {
        return AlertmessListNum;
    }

    /**
     * Replaces the AlertmessListNum object that saving reads and init refills.
     */
    public void setAlertmessListNum(ArrayList<AlertListMessBean>  alertListMessBean) {
        this.AlertmessListNum = alertListMessBean;
    }

    /**
     * Returns the same object as the public visitorList field.
     */
    public ArrayList<FaceViewBean> getVisitorList() {
        return visitorList;
    }

    /**
     * Replaces both what this getter and the public field refer to, since they are the same field.
     */
    public void setVisitorList(ArrayList<FaceViewBean> visitorList) {
        this.visitorList = visitorList;
    }

    /**
     * Returns the same object as the public visitorListNum field.
     */
    public ArrayList<FaceViewBean> getVisitorListNum() {
        return visitorListNum;
    }

    /**
     * Replaces the second visitor list; references obtained earlier keep pointing at the old
     * object.
     */
    public void setVisitorListNum(ArrayList<FaceViewBean> visitorListNum) {
        this.visitorListNum = visitorListNum;
    }

    /**
     * Returns the live eventmessList, not a copy.
     */
    public ArrayList<AlertListMessBean> getEventmessList() {
        return eventmessList;
    }

    /**
     * Replaces the eventmessList object that saving reads and init refills.
     */
    public void setEventmessList(ArrayList<AlertListMessBean> eventmessList) {
        this.eventmessList = eventmessList;
    }

    /**
     * Returns the live eventmessListNum, not a copy.
     */
    public ArrayList<AlertListMessBean> getEventmessListNum() {
        return eventmessListNum;
    }

    /**
     * Replaces the eventmessListNum object that saving reads and init refills.
     */
    public void setEventmessListNum(ArrayList<AlertListMessBean> eventmessListNum) {
        this.eventmessListNum = eventmessListNum;
    }


    /**
     * Returns the live humiturmessList, not a copy.
     */
    public ArrayList<AlertListMessBean> getHumiturmessList() {
        return humiturmessList;
    }

    /**
     * Replaces the humiturmessList object that saving reads and init refills.
     */
    public void setHumiturmessList(ArrayList<AlertListMessBean> humiturmessList) {
        this.humiturmessList = humiturmessList;
    }

    /**
     * Returns the live humiturmessListNum, not a copy.
     */
    public ArrayList<AlertListMessBean> getHumiturmessListNum() {
        return humiturmessListNum;
    }

    /**
     * Replaces the humiturmessListNum object that saving reads and init refills.
     */
    public void setHumiturmessListNum(ArrayList<AlertListMessBean> humiturmessListNum) {
        this.humiturmessListNum = humiturmessListNum;
    }

    /**
     * Returns the "visitorNum" count from the last init or from setVisitorNum, which can differ
     * from visitorList.size().
     */
    public int getVisitorNum() {
        return visitorNum;
    }

    /**
     * Changes only the count; saving stores visitorList.size() instead.
     */
    public void setVisitorNum(int visitorNum) {
        this.visitorNum = visitorNum;
    }

    /**
     * Returns the "visitorNums" count from the last init or from setVisitorNums.
     */
    public int getVisitorNums() {
        return visitorNums;
    }

    /**
     * Changes only the count; saving stores visitorListNum.size() instead.
     */
    public void setVisitorNums(int visitorNums) {
        this.visitorNums = visitorNums;
    }
}
