/*
 * Declares the operations on member level rows: single and batch insert, delete, update, listing
 * all, and lookup by role and level together.
 */
package com.kx.database.dao;

import com.kx.database.entities.MemberLevelEntity;

import java.util.List;

public interface MemberLevelDao {

    void insert(MemberLevelEntity memberLevelEntity);

    void insertAll(List<MemberLevelEntity> memberLevelEntities);

    void delete(MemberLevelEntity memberLevelEntity);

    void update(MemberLevelEntity memberLevelEntity);

    List<MemberLevelEntity> select();

    MemberLevelEntity find(int role, int level);

}
