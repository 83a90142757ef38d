package support;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import model.dao.HibernateUtil;
import model.sql.IniBD;

import org.hibernate.stat.Statistics;

/**
 * The test database: the account of hibernate.cfg.xml, and TFC made by IniBD when it is missing.
 */
public final class Db {

    public static final String USER = "tfc";
    public static final String PASSWORD = "tfc";

    private Db() {
    }

    public static Connection connect(String database) throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://localhost/" + database + "?useSSL=false", USER, PASSWORD);
    }

    private static boolean made;

    /** Makes TFC anew with IniBD once a test run, so that every run starts from the seed rows. */
    public static synchronized void ensureSchema() throws SQLException {
        if (!made) {
            try (Connection c = connect("test")) {
                c.createStatement().executeUpdate("DROP DATABASE IF EXISTS TFC");
            }
            createSchema();
            made = true;
        }
    }

    /** The database job as IniBD's start runs it. */
    public static void createSchema() {
        Dialogs.start();
        IniBD ini = new IniBD();
        ini.parametros(USER, PASSWORD);
        ini.createBD();
        ini.iniBD();
    }

    /** The first column of the first row of a query on TFC. */
    public static Object value(String sql, Object... params) throws SQLException {
        try (Connection c = connect("TFC")) {
            java.sql.PreparedStatement ps = c.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    /** Hibernate sessions opened and not yet closed since the first call. */
    public static long openSessions() {
        Statistics s = HibernateUtil.getSessionFactory().getStatistics();
        s.setStatisticsEnabled(true);
        return s.getSessionOpenCount() - s.getSessionCloseCount();
    }

    public static void execute(String sql, Object... params) throws SQLException {
        try (Connection c = connect("TFC")) {
            java.sql.PreparedStatement ps = c.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ps.executeUpdate();
        }
    }
}
