/*
 * Declares gift data-access operations: insert, batch insert, update, delete, lookup and existence
 * check by id, category and full selects, category listing, and truncate.
 */
package com.kx.database.dao;

import com.kx.database.entities.GiftEntity;

import java.util.List;

public interface GiftDao {

    void delete(GiftEntity gift);

    List<GiftEntity> select(String category);

    GiftEntity find(int id);

    void insert(GiftEntity gift);

    void insertAll(List<GiftEntity> entities);

    List<String> categories();

    void truncate();

    List<GiftEntity> select();

    void update(GiftEntity gift);

    boolean exist(int id);
}
