/*
 * Collects the forum parameters of one servlet request into typed fields. The constructor walks
 * every request parameter and uses reflection to call the public one-argument String method named
 * "set" plus the parameter name, so the ID_FORUM parameter lands in setIdforum. Id setters parse
 * the text into PkInfobit keys, date setters parse milliseconds into Timestamps, and plain text is
 * stored as given. The PkInfobit getters attach the matching stored date to the key only when they
 * are read, so it does not matter whether the id or the date parameter arrives first.
 */
package de.zenvidex.content.forum.managers;

import de.zenvidex.content.infobit.db.pk.PkInfobit;
import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.db.JdbcFactory;

import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.Enumeration;

import javax.servlet.ServletRequest;

public class ForumParameters  {
	
	/**
	 * Request parameter names. Each one equals, case included, the suffix of the setter that
	 * callSetMethod invokes for it.
	 */
	public static  final	String PAGE_TYPE		="Pgtype";
	public static  final	String ID_FORUM			="Idforum";
	public static  final	String ID_TOPIC			="Idtopic";
	public static  final	String TOPIC_NAME 		="Topicname";
	public static  final	String FORUM_ACTION		="Forumaction";
	public static  final	String FORUM_NAME		="Forumname";
	public static  final	String SUBJEC			="Subject";
	public static  final	String NICK_NAME		="Nicname";
	public static  final	String PARENT_MESSAGE	="Idparentmsg";
	public static  final	String ID_MESSAGE 		="Idmessage";
	public static  final	String MESSAGE 			="Message";
	public static  final	String SUBACTION 		="Subaction";
	public static  final	String CUR_ACTION 		="Curaction";
	public static  final	String DATE_CREATION 	="Datecreation";
	public static  final	String DATE_TOPIC		="Datetopic";
	public static  final	String DATE_MSG 		="Datemesage";
	
	/**
	 * Action name strings. setForumaction stores whatever text arrives and does not check it
	 * against these.
	 */
	public static  final	String ACTION_ADDFORUM 			= "addforum";
	public static  final	String ACTION_ADDTOPIC 			= "addtopic";
	public static  final	String ACTION_ADDMESSAGE 		= "addmessage";
	public static  final	String ACTION_BROWSEFORUMS 		= "browseforum";
	public static  final	String ACTION_BROWSETOPICS 		= "browsetopic";
	public static  final	String ACTION_BROWSE_SUBJS 		= "browsesubjects";
	public static  final	String ACTION_BROWSE_MSG 		= "browsemesage";
	public static  final	String ACTION_DELFORUM 			= "delforum";
	public static  final	String ACTION_CONFIRM_DELFORUM 	= "confirmdelforum";
	public static  final	String ACTION_CONFIRM_DELTOPIC 	= "confirmdeltopic";
	public static  final	String ACTION_DELTOPIC 			= "deltopic";
	public static  final	String ACTION_DELMESSAGE 		= "delmessage";
	public static  final	String ACTION_CONFIRM_DELMESSAGE= "confirmdelmessage";
	public static  final 	String ACTION_UPDATEFORUM 		= "updateforum";
	public static  final 	String ACTION_UPDATETOPIC 		= "updatetopic";
	public static  final 	String ACTION_UPDATEMESSAGE		= "updatemessage";
	
	
	private		String		pageType;
	private		PkInfobit	pkForum;
	private		PkInfobit	pkTopic;
	private		String		forumAction;
	private		String		forumName;
	private 	String 		subject;
	private 	String 		nicNmae;
	private 	PkInfobit 		parentMessage;
	private 	PkInfobit 		pkMessage;
	private 	String 		message;
	private 	PkInfobit 		pkParentMessage;
	private 	String 		subaction;
	private 	RecordUsers		user;
	private 	String 		curaction;	
 				String 		topicName;
	private 	Timestamp 	dateCreation;
	private 	Timestamp 	dateTopic;
	private 	Timestamp 	dateMesage;
	
	private 	int 		idparentmsg;
	/**
	 * Argument types for the reflective lookup. Once the constructor runs it holds String.class,
	 * so only setters taking a single String are found.
	 */
	Class[] paramstype = new Class[1];
	public ForumParameters(ServletRequest request){
		// This must be filled before setParameters runs, because getMethod uses this array to pick
		// the setter.
		paramstype[0] = new String().getClass();
		setParameters(request);
	}
	public void setParameters(ServletRequest request){
		try{
			// Each parameter is handled on its own. A name with no matching setter is logged
			// inside callSetMethod, and the loop goes on. getParameter returns only the first
			// value of a repeated parameter.
			Enumeration paramnames = request.getParameterNames();
			while(paramnames.hasMoreElements()){
				String parname = (String)paramnames.nextElement();
				String paramvalue = request.getParameter(parname);
				callSetMethod(parname,paramvalue);
			}
		}catch(Exception ex){
		}
	}
	
	public String getPgtype(){
		return pageType;
	}
	/**
	 * Copies dateCreation into the key on every read, so a Datecreation parameter still applies if
	 * it arrived before Idforum.
	 */
	public PkInfobit getPkForum(){
		if(this.dateCreation!=null)
			pkForum.setDateCreation(this.dateCreation);
		return pkForum;
	}
	public Timestamp getDatetopic(){
		return dateTopic;
	}
	public Timestamp getDatecreation(){
		return dateCreation;
	}

	public Timestamp getDatemesage(){
		return dateMesage;
	}
	public String getForumname(){
		return forumName;
	}
	
	public String getTopicname(){
		return topicName;	
	}
	
	public String getForumAction(){
		return forumAction;
	}
	public String getSubject(){
		return subject;
	}
	public String getNicname(){
		return nicNmae;
	}
	public RecordUsers getUser(){
		return user;
	}
	public PkInfobit getPkParentMessage(){
		return pkParentMessage;
	}
	/**
	 * Same pattern as getPkForum, using dateMesage.
	 */
	public PkInfobit getPkMessage(){
		if(this.dateMesage!=null)
			pkMessage.setDateCreation(this.dateMesage);
		return pkMessage;
	}
	public String getMessage(){
		return message;
	}
	public String getSubaction(){
		return subaction;
	}
	public PkInfobit getPkTopic(){
		if(this.dateTopic!=null)
			pkTopic.setDateCreation(this.dateTopic);
				
		return pkTopic;
	}
	public String getCuraction(){
		return curaction;
	}
	public int getIdparentmsg(){
		return idparentmsg;
	}
	
	public void setPgtype(String data){
		this.pageType = data;
	}
	
	/**
	 * The text is read as milliseconds since the epoch; for example, "1000" gives one second past
	 * it. A non-number is logged and the field keeps its old value.
	 */
	public void setDatecreation(String datecreation){
		try{
			dateCreation  =new Timestamp(Long.parseLong(datecreation));			
		}catch(Exception ex){
			JdbcFactory.printStackException(ex);	
		}		
	}
	public void setDatetopic(String datetopic){
		try{
			dateTopic =new Timestamp(Long.parseLong(datetopic));			
		}catch(Exception ex){
			JdbcFactory.printStackException(ex);	
		}	
	}
	public void setDatemesage(String datemsg){
		try{
			dateMesage =new Timestamp(Long.parseLong(datemsg));			
		}catch(Exception ex){
			JdbcFactory.printStackException(ex);	
		}	
	}
	/**
	 * The Idparentmsg parameter reaches this method. It fills only the int field, not
	 * pkParentMessage. A non-number is ignored and leaves the old value, which is 0 by default.
	 */
	public void setIdparentmsg(String parentmsg){
		try{
			idparentmsg = Integer.parseInt(parentmsg);
		}catch(Exception ex){}
	}
	/**
	 * Builds pkForum with no date. The date is added from dateCreation in getPkForum.
	 */
	public void setIdforum(String idforum){
		setPkForum(idforum,null);
	}
	public void setIdtopic(String idtopic){
		setPkTopic(idtopic,null);
	}
	public void setIdmessage(String idmesage){
		setPkMessage(idmesage,null);
	}
	public void setForumname(String data){
		this.forumName = data;
	}
	public void setForumaction(String data){
		this.forumAction = data;
	}
	public void setSubject(String data){
		this.subject = data;
	}
	public void setNicname(String data){
		this.nicNmae= data;
	}
	public void setTopicname(String topicnam){
		this.topicName =topicnam;
	}
	
	/**
	 * Takes a RecordUsers, so the String-typed lookup in callSetMethod never matches it; callers
	 * set the user directly.
	 */
	public void setUser(RecordUsers user){
		this.user = user;	
	}
	public void setMessage(String data){
		this.message = data;
	}
	public void setSubaction(String data){
		this.subaction = data;
	}
	
	/**
	 * Through reflection, only a request parameter named exactly IdParentmsg reaches this, because
	 * getMethod matches case.
	 */
	public void setIdParentmsg(String idparent){
		setParentMessage(idparent,null);
	}
	public void setCuraction(String curact){
		this.curaction = curact;
	}
	/**
	 * Parses the id, and the date as milliseconds when one is given, into a new key. Any parse
	 * failure is swallowed and leaves the previous key, which is null at start. For example, "12"
	 * with null gives key 12 with no date, while "x" leaves the key unchanged.
	 */
	public void setPkForum(String idforum,String datecreation){
		try{
			int id = Integer.parseInt(idforum);
			Timestamp date = null;
			if(datecreation!=null)
				date = new Timestamp(Long.parseLong(datecreation));
			
			pkForum = new PkInfobit(id,date);
		}catch(Exception ex){
		}	
	}
	public void setParentMessage(String idparent,String datecreation){
		try{
			int id = Integer.parseInt(idparent);
			Timestamp date = null;
			if(datecreation!=null)
				date = new Timestamp(Long.parseLong(datecreation));
			
			pkParentMessage = new PkInfobit(id,date);
		}catch(Exception ex){
		}	
	}
	
	public void setPkMessage(String idmsg,String datecreation ){
		try{
			int id = Integer.parseInt(idmsg);
			Timestamp date = null;
			if(datecreation!=null)
				date = new Timestamp(Long.parseLong(datecreation));
			
			pkMessage = new PkInfobit(id,date);
		}catch(Exception ex){
		}	
	}
	
	public void setPkTopic(String idtopic,String datecreation){
		try{
			int id = Integer.parseInt(idtopic);
			Timestamp date = null;
			if(datecreation!=null)
				date = new Timestamp(Long.parseLong(datecreation));
			
			pkTopic = new PkInfobit(id,date);
		}catch(Exception ex){
		}	
	}
	// invokes set<methodname>(String) on this object via reflection
	private  void callSetMethod(String methodname, String param) {
		try {
			String[] params = { param };
			// Builds the name as "set" plus the parameter name; for example, "Subject" gives
			// setSubject. A missing method throws NoSuchMethodException, which is logged below.
			Method method = getClass().getMethod(new StringBuffer().append("set").append(methodname).toString(),paramstype );
			method.invoke(this, params);// call method
		} catch (Exception ex) {
			JdbcFactory.printStackException(ex);
		}
	}
}
