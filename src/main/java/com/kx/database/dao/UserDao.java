/*
 * Declares the operations on UserEntity records: writes that take whole entities, singly or as a
 * list, and reads keyed by int values, string values or a long.
 */
package com.kx.database.dao;

import com.kx.database.entities.UserEntity;

import java.util.List;

public interface UserDao {
    void insert(UserEntity entity);

    void delete(UserEntity entity);

    void update(UserEntity entity);

    UserEntity find(int user);

    UserEntity last();

    List<UserEntity> select();

    List<UserEntity> select(List<Integer> accounts);

    List<UserEntity> select(String... accounts);

    void insertAll(List<UserEntity> entities);

    int id(int user);

    int count();

    List<UserEntity> expired(long now);
}
