/*
 * Checks a user's credentials and profiles against the xcnf user, application, profile and office
 * tables and, on success, copies the user's ids, names and profiles into Global. checkLogin builds
 * a parameterized query and lets load walk its rows into a new Login. It can confirm a user
 * without a stored password by opening a database connection under their name, and then publishes
 * the result and the access table. getProfiles lists profile names through a cached filter model,
 * and changePasswd rewrites the stored encoded password.
 */
package xcnf.mainPackage;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.apache.commons.dbutils.DbUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xcnf.app.XLogin;
import xcnf.basicPackage.ConnDesc;
import xcnf.basicPackage.ConnDescs;
import xcnf.basicPackage.Global;
import xcnf.basicPackage.Password;
import xcnf.cnfViewPackage.ViewModelGenerator;
import xcnf.util.SqlTools;
import xcnf.utilsPackage.Utilities;
import xcnf.xfilterPackage.FilterModel;

public class Login
{
	private static final Logger log = LoggerFactory.getLogger(XLogin.class);

	private static FilterModel myProfile;
	private static int myAppIdSelector;
	private static int myUsrNameSelector;
	/**
	 * Alternating access profile ids and names gathered by load; getAccess pairs them up.
	 */
	private ArrayList<Object> myAccess;

	public Integer domId;
	public Integer appId;
	public String appName;
	public Integer usrId;
	public String passwd;
	public boolean superUser;
	public Integer dstId;
	public int expertLevel;
	public Integer accessId;
	public Integer layoutId;
	public String dstName;
	public String accessName;
	public String layoutName;
	/**
	 * Id and name pairs of the access profiles from the last successful checkLogin.
	 */
	public static Object[][] access;

	public static Login checkLogin(int application, String username,
		String password, String profile, ConnDesc con) throws Exception
	{
		// A missing password is replaced by the literal X before comparison, while a given one is
		// encoded first.
		String passwd = (password == null) ? "X" : Password.encValue(password);
		String translateCase = Boolean.getBoolean("xcnf.user.ignorecase") ? "lower"
			: "";
		String format = "%s(%s)=%s(%s)";

		ArrayList<Object> parameters = new ArrayList<>();
		StringBuilder sb = new StringBuilder();
		sb.append("select U.USR_ID,U.SUPER_USER,U.USR_PASSWD,U.DST_NR,P.TYPE,AU.PROFILE_NR,AU.EXPERT_LEVEL,DST.KURZNAME,P.P_NAME,A.APP_NAME ");
		sb.append("from XCNF_USR U,XCNF_APP_USR AU,XCNF_PROFILE P,XCNF_DST DST,XCNF_APPLICATION A ");
		sb.append("where ");
		// With xcnf.user.ignorecase set this yields lower(U.USR_NAME)=lower(?), otherwise
		// (U.USR_NAME)=(?).
		String userTest = String.format(format, translateCase, "U.USR_NAME",
			translateCase, "?");
		sb.append(userTest);
		parameters.add(username);
		// a user without stored password matches any given password
		String passwordTest = String.format(format, "nvl", "U.USR_PASSWD,?",
			"", "?");
		sb.append(" and ").append(passwordTest);
		parameters.add(passwd);
		// Both placeholders of nvl(U.USR_PASSWD,?)=(?) get the encoded password; parameters must
		// be added in the same order as their placeholders appear in the SQL.
		parameters.add(passwd);
		sb.append(" and ").append("U.DST_NR=DST.DST_NR");
		sb.append(" and ").append("AU.APP_ID=?");
		parameters.add(application);
		sb.append(" and ").append("AU.USR_ID=U.USR_ID");
		sb.append(" and ").append("AU.PROFILE_NR=P.PROFILE_NR");
		sb.append(" and ").append("AU.TYPE=P.TYPE");
		sb.append(" and ").append("AU.APP_ID=A.APP_ID");
		// Access rows (type 1) are limited to the requested profile, or to any profile when none
		// is given because PROFILE_NR=PROFILE_NR then holds; all layout rows (type 2) are
		// returned.
		sb.append(" and ").append("((P.PROFILE_NR=")
			.append((profile == null) ? "P.PROFILE_NR" : "?")
			.append(" and P.TYPE=1) or (P.TYPE=2))");
		if (profile != null)
			parameters.add(profile);
		boolean valid = false;
		Login result = null;
		SQLException failure = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			String sql = sb.toString();
			pstmt = con.getConnection().prepareStatement(sql);
			int parameterIndex = 0;
			for (Object parameter : parameters)
				pstmt.setObject(++parameterIndex, parameter);
			if (log.isDebugEnabled())
			{
				String plainSql = Utilities
					.resolveParameterizedQuery(sql, parameters.toArray());
				log.debug("About to execute query: " + plainSql);
			}
			rs = pstmt.executeQuery();
			result = new Login();
			valid = result.load(application, rs, con);
			// A user with no stored password is accepted only if a database connection under the
			// given name and password succeeds, unless xcnf.login.ora.disabled is set.
			if (result.passwd == null && password != null && valid
				&& !Boolean.getBoolean("xcnf.login.ora.disabled"))
			{
				log.info("Force authentification via Oracle DBMS.");
				ConnDesc acon = ConnDescs.newConnDesc(XLogin.getJdbcDriver(),
					XLogin.getJdbcUrl(), username, password);
				try
				{
					acon.getConnection();
				} catch (Exception exc)
				{
					log.error("Authentification via Oracle DBMS aborted.", exc);
					valid = false;
				} finally
				{
					acon.close();
				}
			}
			if (!valid)
				result = null;
		} catch (SQLException e)
		{
			failure = e;
			throw e;
		} finally
		{
			DbUtils.closeQuietly(rs);
			DbUtils.closeQuietly(pstmt);
			if (null != failure)
				con.reset(failure);
		}
		if (result != null)
		{
			// Properties rejects null values, so a missing office, access or layout name throws
			// here and turns the login into a failure.
			try
			{
				Global.appId = result.appId;
				Global.appName = result.appName;
				Global.props.setProperty("app", result.appId.toString());
				Global.benutzerNr = result.usrId;
				Global.isSuperUser = result.superUser;
				Global.props.setProperty("userid", result.usrId.toString());
				Global.usrName = username;
				Global.usrPasswd = password;
				Global.props.setProperty("user", username);
				Global.props.setProperty("superuser", result.superUser ? "1"
					: "0");
				Global.dienstStelleNr = result.dstId;
				Global.props.setProperty("dstid", result.dstId.toString());
				Global.props.setProperty("dst", result.dstName);
				Global.props.setProperty("user.access", result.accessName);
				Global.accessProfile = result.accessId.toString();
				Global.defaultExpertlevel = result.expertLevel;
				Global.props.setProperty("user.access.id",
					Global.accessProfile);
				Global.props.setProperty("user.layout", result.layoutName);
				Global.usrLayoutProfile = result.layoutId.toString();
				Global.layoutProfile = Global.usrLayoutProfile;
				Global.props.setProperty("user.layout.id",
					Global.layoutProfile);
			} catch (Exception exc)
			{
				log.error("Storing of login data failed.", exc);
				result = null;
			}
		}
		if (result != null)
			access = result.getAccess();
		log.info((result == null) ? "Login failed." : "Login succeeded");
		return result;
	}

	public static String[] getProfiles(int appId, String usrName, ConnDesc con)
	{
		// The model is built once with superuser rights, which are restored afterwards even on
		// failure; later calls only reset the application and user selectors and reread the rows.
		if (myProfile == null)
		{
			boolean isSuperUser = Global.isSuperUser;
			Global.isSuperUser = true;
			try
			{
				ViewModelGenerator vmg = new ViewModelGenerator();
				vmg.setConnection(con);
				vmg.setViewName("XUsrProfile");
				myProfile = (FilterModel) vmg.makeViewModel();
				int appIdIndex = myProfile.findColumn("APP_ID");
				int usrNameIndex = myProfile.findColumn("USR_NAME");
				myAppIdSelector = myProfile.addSelector(appIdIndex, FilterModel.TEXT_SELECTOR, null);
				myUsrNameSelector = myProfile.addSelector(usrNameIndex, FilterModel.CASE_TEXT_SELECTOR, null);
			} catch (Exception exc)
			{
				Global.err("can't make model XUsrProfile", exc);
				return new String[0];
			} finally
			{
				Global.isSuperUser = isSuperUser;
			}
		}
		myProfile.enableSelectorEvaluate(myAppIdSelector, "" + appId, -1);
		myProfile.enableSelectorEvaluate(myUsrNameSelector, usrName, -1);
		int pNameIndex = myProfile.findColumn("P_NAME");
		int rows = myProfile.getRowCount();
		String result[] = new String[rows];
		for (int i = 0; i < rows; i++)
		{
			result[i] = (String) myProfile.getValueAt(i, pNameIndex);
		}
		return result;
	}

	public static boolean changePasswd(String username, String oldPasswd,
		String newPasswd, ConnDesc con) throws Exception
	{

		oldPasswd = Password.encValue(oldPasswd);
		newPasswd = Password.encValue(newPasswd);

		// The old password must match the stored encoded value for the row to change; a
		// SQLException rolls back, resets the connection and is rethrown.
		int result = 0;
		String update = "update xcnf_usr set usr_passwd='" + newPasswd
			+ "' where usr_name='" + String.valueOf(username).replace("'", "''")
			+ "' and usr_passwd='" + oldPasswd + "'";
		SQLException failure = null;
		Statement stmt = null;

		try
		{
			stmt = con.getUpdateStatement();
			result = stmt.executeUpdate(update);
			con.commit();
		} catch (SQLException e)
		{
			failure = e;
			con.rollback();
			throw e;
		} finally
		{
			DbUtils.closeQuietly(stmt);
			if (null != failure)
				con.reset(failure);
		}

		return result != 1;
	}

	/**
	 * Reads every row of the login query. Columns one to five hold user id, superuser flag,
	 * password, office and profile type; for type 1 the next two are access profile and expert
	 * level, otherwise layout profile and an ignored value; office name, profile name and
	 * application name follow. For example, rows (type 1, profile 5, Admin) and (type 2, profile
	 * 0, Std) give accessId 5, layoutId 0 and one access entry [5, Admin].
	 */
	private boolean load(int apId, ResultSet rs, ConnDesc con)
	{
		try
		{
			if (!rs.next())
			{
				log.info("Loading of profiles failed.");
				return false;
			}
			myAccess = new ArrayList<>();
			int row = 0;
			int aId = -1;
			// The default of 4 is never used in a successful load, since a load with no access row
			// fails.
			int el = 4;
			int lId = -1;
			int uId, dId;
			// rows of type 1 carry access profiles, all others layout profiles
			do
			{
				row++;
				int start = 1;
				uId = rs.getInt(start++);
				superUser = SqlTools.getXcnfEncodedBooleanFrom(rs, start++);
				passwd = rs.getString(start++);
				dId = rs.getInt(start++);
				int type = rs.getInt(start++);
				if (type == 1)
				{
					aId = rs.getInt(start++);
					log.info("Acess profile id " + aId + " encountererd");
					el = rs.getInt(start++);
					log.info("Expert level " + el + " encountererd");
				} else
				{
					lId = rs.getInt(start++);
					log.info("Layout profile id " + lId + " encountererd");
					rs.getInt(start++);
				}
				dstName = rs.getString(start++);
				if (type == 1)
				{
					accessName = rs.getString(start++);
					log.info("Acess profile name '" + accessName
						+ "' encountererd");
					myAccess.add(aId);
					myAccess.add(accessName);
				} else
				{
					layoutName = rs.getString(start++);
					log.info("Layout profile name '" + layoutName
						+ "' encountererd");
				}
				appName = rs.getString(start++);
			} while (rs.next());
			// At least one access row and one layout row are required; with several rows of one
			// type the last one read sets the id, while every access row is kept in myAccess.
			if (row < 2 || aId == -1 || lId == -1)
			{
				log.info("Loading of profiles failed.");
				return false;
			}
			appId = apId;
			usrId = uId;
			dstId = dId;
			accessId = aId;
			expertLevel = el;
			layoutId = lId;
			log.info("Loading of profiles succeeded.");
			return true;
		} catch (Exception exc)
		{
			log.info("Loading of profiles aborted.", exc);
			return false;
		}
	}

	/**
	 * Only valid after a successful load, since myAccess is created there; an odd count would drop
	 * the last entry.
	 */
	public Object[][] getAccess()
	{
		int size = myAccess.size() / 2;
		Object access[][] = new Object[size][2];
		int count = 0;
		for (int i = 0; i < size; i++)
		{
			access[i][0] = myAccess.get(count++);
			access[i][1] = myAccess.get(count++);
		}
		return access;
	}

}
