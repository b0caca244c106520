/*
 * Room's query contract for the History table: look up, list or delete rows by file path, and
 * insert or update a whole row.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;
import com.galrifen.documentreaderapp.ui.database.History;
import java.util.List;

@Dao
public interface HistoryDao {
    /**
     * No row for the path gives null.
     */
    @Query("SELECT * FROM History WHERE file_path = :path LIMIT 1")
    History findByPath(String path);

    @Query("SELECT file_path FROM History")
    List<String> getAllPaths();

    @Query("DELETE FROM History WHERE file_path = :path")
    void deleteByPath(String path);

    @Insert
    long insert(History history);

    @Update
    int update(History history);
}
