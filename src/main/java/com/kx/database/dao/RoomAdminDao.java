package com.kx.database.dao;

import com.kx.database.entities.RoomAdminEntity;

import java.util.List;

/**
 * Room administrator rows; lookups take varargs of string ids.
 */
public interface RoomAdminDao {

    void insert(RoomAdminEntity user);

    /**
     * Returns one long per inserted entity.
     */
    List<Long> insertAll(List<RoomAdminEntity> users);

    void delete(RoomAdminEntity user);

    void delete(List<RoomAdminEntity> users);

    void update(RoomAdminEntity user);

    List<RoomAdminEntity> select();

    List<RoomAdminEntity> select(String... ids);

    RoomAdminEntity find(String... ids);

    int size();

    /**
     * Deletes every admin row of one room serial, unlike select and find, which take string ids.
     */
    void deleteAll(long serial);
}
