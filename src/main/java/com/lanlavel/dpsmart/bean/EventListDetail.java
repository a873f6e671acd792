package com.lanlavel.dpsmart.bean;

import com.lanlavel.dpsmart.entity.AgentListBean;

/**
 * An event of the event list: the same patrol event row as the to-do list's, opened in
 * AgencyDetialActivity by its id.
 */
public class EventListDetail extends AgentListBean {
}
