/*
 * Declares the garage data-access operations: single and batch insert, update, delete, lookup by
 * id, and two selects.
 */
package com.kx.database.dao;

import com.kx.database.entities.GarageEntity;

import java.util.List;

public interface GarageDao {

    void delete(GarageEntity garage);

    GarageEntity find(int id);

    void insert(GarageEntity garage);

    void insertAll(List<GarageEntity> garages);

    List<GarageEntity> select(String... parameters);

    List<GarageEntity> select();

    void update(GarageEntity garage);
}
