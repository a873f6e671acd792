/*
 * Container for a sub-protocol: an int type plus one slot for each of the five packet classes,
 * with every slot starting null. Nothing here links the type to a slot or stops several slots from
 * being filled at once, so callers decide which slot to read.
 */
package net.ralvolio.mobileimsdk.server.protocal;

/**
 * 子协议
 * 
 */
public class SubProtocal {

  /**
   * Starts at 0 and is stored exactly as given; the class itself never reads it.
   */
  private int type = 0; // 报文类型

  // 告警
  private AlarmSubProtocal alarmSubProtocal = null; // 存储 告警

  private DoAlarmSubProtocal doAlarmSubProtocal = null; // 存储 应答

  private OnOfflineAlarmSubProtocal onOfflineAlarmSubProtocal = null; // 存储 上下线告警

  private OnOfflineCashierSubProtocal onOfflineCashierSubProtocal = null; // 存储 上下线支付

  private OnOfflineUserSubProtocal onOfflineUserSubProtocal = null; // 存储 上下线用户

  public int getType() {
    return this.type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public AlarmSubProtocal getAlarmSubProtocal() {
    return this.alarmSubProtocal;
  }

  /**
   * Each setter replaces its slot outright, and passing null empties the slot.
   */
  public void setAlarmSubProtocal(AlarmSubProtocal subProtocal) {
    this.alarmSubProtocal = subProtocal;
  }

  public DoAlarmSubProtocal getDoAlarmSubProtocal() {
    return this.doAlarmSubProtocal;
  }

  public void setDoAlarmSubProtocal(DoAlarmSubProtocal subProtocal) {
    this.doAlarmSubProtocal = subProtocal;
  }

  public OnOfflineAlarmSubProtocal getOnOfflineAlarmSubProtocal() {
    return this.onOfflineAlarmSubProtocal;
  }

  public void setOnOfflineAlarmSubProtocal(OnOfflineAlarmSubProtocal subProtocal) {
    this.onOfflineAlarmSubProtocal = subProtocal;
  }

  public OnOfflineUserSubProtocal getOnOfflineUserSubProtocal() {
    return this.onOfflineUserSubProtocal;
  }

  public void setOnOfflineUserSubProtocal(OnOfflineUserSubProtocal subProtocal) {
    this.onOfflineUserSubProtocal = subProtocal;
  }

  public OnOfflineCashierSubProtocal getOnOfflineCashierSubProtocal() {
    return this.onOfflineCashierSubProtocal;
  }

  public void setOnOfflineCashierSubProtocal(OnOfflineCashierSubProtocal subProtocal) {
    this.onOfflineCashierSubProtocal = subProtocal;
  }

}
