/*
 * Defines the read and write operations on banner entities; BannerDao_Impl carries them out
 * against the t_Banner table, keyed by the integer id.
 */
package com.kx.database.dao;

import com.kx.database.entities.BannerEntity;

import java.util.List;

public interface BannerDao {

    void insert(BannerEntity banner);
    void insertAll(List<BannerEntity> banner);

    void delete(BannerEntity banner);

    void update(BannerEntity banner);
    void update(List<BannerEntity> banner);

    BannerEntity find(int id);

    List<BannerEntity> select();
}
