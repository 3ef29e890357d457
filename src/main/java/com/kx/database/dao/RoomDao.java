/*
 * Declares the room operations that RoomDao_Impl carries out on t_Room: find and the filtered
 * select are keyed by serial, writes take whole entities, and last returns the highest-id row.
 */
package com.kx.database.dao;

import com.kx.database.entities.RoomEntity;

import java.util.List;

public interface RoomDao {
    RoomEntity find(long serial);

    List<RoomEntity> select();

    List<RoomEntity> select(String... field);

    void insert(RoomEntity entity);

    List<Long> insertAll(List<RoomEntity> entities);

    void update(RoomEntity entity);

    void delete(RoomEntity entity);

    RoomEntity last();
}
