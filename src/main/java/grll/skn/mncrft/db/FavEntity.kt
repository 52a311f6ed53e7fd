/*
 * Persists favourite skins with Room: each FavEntity row holds a generated id, a hash, a time and
 * a Skin, which SkinConverter stores as one "file/name" string. FavDao inserts rows, deletes by
 * hash and reads all of them.
 */
package grll.skn.mncrft.db

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import grll.skn.mncrft.ui.adapters.Skin

/**
 * A null id lets Room generate one. The hash is not unique, so favouriting twice keeps two rows,
 * and deleteByHash removes both.
 */
@Entity
data class FavEntity(@PrimaryKey(autoGenerate = true) val id: Int?, val hash: Int, val time: Long, val file: Skin)

/** Stores a Skin as "file/name": an asset file name holds no '/'. */
class SkinConverter {
    @TypeConverter
    fun fromSkin(skin: Skin) = "${skin.file}/${skin.name}"

    @TypeConverter
    fun toSkin(value: String) = Skin(value.substringAfter('/'), value.substringBefore('/'))
}

@Dao
interface FavDao {
    @Insert
    suspend fun insert(entity: FavEntity)

    @Query("DELETE FROM FavEntity WHERE hash = :hash")
    suspend fun deleteByHash(hash: Int)

    @Query("SELECT * FROM FavEntity")
    suspend fun allFavs(): List<FavEntity>
}

@Database(entities = [FavEntity::class], version = 1, exportSchema = false)
@TypeConverters(SkinConverter::class)
abstract class FavDatabase : RoomDatabase() {
    abstract fun favDao(): FavDao
}
