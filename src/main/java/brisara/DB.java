/*
 * Opens an H2 file database at an absolute path and runs the statements of the bundled schema.sql
 * each time it is opened. getValue is the single-value query helper used by City and ServiceCode.
 */
package brisara;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

// H2 のファイルデータベース。無いテーブルは schema.sql で作る
public class DB {

  Connection conn;
  Statement s;

  public DB(String path) throws SQLException, IOException {
    conn = DriverManager.getConnection("jdbc:h2:" + new File(path).getAbsolutePath());
    s = conn.createStatement();

    String schema = new String(DB.class.getResourceAsStream("schema.sql").readAllBytes(), StandardCharsets.UTF_8);

    // The schema is split on ';', and blank pieces, such as the text after the last ';', are
    // skipped.
    for (String sql : schema.split(";")) {
      if (!sql.isBlank()) {
        s.execute(sql);
      }
    }
  }

  // 最初の行の最初の列。無ければ null
  Object getValue(String sql, Object... params) {
    try (PreparedStatement ps = conn.prepareStatement(sql)) {
      for (int i = 0; i < params.length; i++) {
        ps.setObject(i + 1, params[i]);
      }
      ResultSet rs = ps.executeQuery();
      return rs.next() ? rs.getObject(1) : null;
    } catch (SQLException e) {
      // A query error is printed and also returns null, so callers cannot tell it apart from an
      // empty result.
      e.printStackTrace();
      return null;
    }
  }

  void close() {
    try {
      conn.close();
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
}
