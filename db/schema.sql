-- PostgreSQL schema of the portal and the sewer data part.

-- Sequences passed to JdbcFactory.getNewSeqId (names fold to lower case).
create sequence idinfobit_seq;
create sequence identifier_seq;
-- Above the fixed ids that CheckConsistancy and the reference rows use.
create sequence newid_seq start 1000;
create sequence newuser_seq start 1000;
create sequence path_seq;
create sequence idtrans_seq;
create sequence idinsp_sec;
create sequence idmanch_seq;
create sequence idsect_seq;
create sequence newinv_seq;
create sequence newfdamage_seq;
create sequence idcls_sec;
create sequence iderr_seq;
