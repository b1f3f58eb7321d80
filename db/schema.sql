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

-- Portal: infobits and their content.
create table language (id_language integer primary key, name varchar(100), descr varchar(255));
create table data_type (id_data_type integer primary key, id_behave integer, name varchar(100), descr varchar(255));
create table behave (id_behave integer primary key, object_name varchar(255), parent_object integer, path varchar(255));
create table infobit_type (id_infobittype integer primary key, id_data_type integer, id_behave integer, name varchar(100), descr varchar(255));
create table infobit (id_infobit integer, date_creation timestamp, id_data_type integer, is_version_flg integer,
  id_user integer, id_language integer, id_infobittype integer, parent_infobit integer, id_behave integer,
  name varchar(255), descr text, previos_version timestamp, primary key (id_infobit, date_creation));
create table data_text (id_infobit integer, date_creation timestamp, id_data_type integer, value text);
create table data_longtext (id_infobit integer, date_creation timestamp, id_data_type integer, value text);
create table data_binary (id_infobit integer, date_creation timestamp, id_data_type integer, value bytea);
create table data_formated (id_infobit integer, date_creation timestamp, id_data_type integer, value text);
create table compound_relation (from_infobit integer, date_from timestamp, to_infobit integer, date_to timestamp,
  order_infobit integer, descr varchar(255));
create table infobit_relation (from_infobit integer, date_from timestamp, to_infobit integer, date_to timestamp,
  relation_subtype integer, id_rel_type integer, counter integer, descr varchar(255));
create table rel_type (id_rel_type integer primary key, id_behave integer, name varchar(100), descr varchar(255));
create table infobit_link (id_link integer, id_infobit integer, date_creation timestamp, from_infobit integer,
  date_from timestamp, to_infobit integer, date_to timestamp, id_behave integer);
create table template (id_template integer primary key, data_template text, name varchar(255), descr varchar(255));
create table infobit_template (id_infobit integer, date_creation timestamp, id_template integer, descr varchar(255));
create table preselected_infobit (id_infobit integer, date_creation timestamp, id_user integer);

-- Attributes.
create table attribute_type (id_attr_type integer primary key, name varchar(100), descr varchar(255), attr_type_parent integer);
create table attribute (id_attr integer primary key, id_attr_type integer, id_data_type integer, id_behave integer,
  name varchar(255), descr varchar(255), rel_attr integer);
create table attr_table (id_attr_tbl integer primary key, name varchar(100), descr varchar(255));
create table infobit_attr (id_infobit integer, date_creation timestamp, id_attr integer, identifier bigint,
  attr_value varchar(4000), id_behave integer, rel_attr integer, rel_identifier bigint);
create unique index uniq_infobit_attr on infobit_attr (id_infobit, date_creation, id_attr, identifier);
create table data_attr_text (id_attr_tbl integer, identifier bigint, id_attr integer, value varchar(255), id_data_type integer);
create table data_attr_longtext (id_attr_tbl integer, identifier bigint, id_attr integer, value text, id_data_type integer);
create table data_attr_numeric (id_attr_tbl integer, identifier bigint, id_attr integer, value double precision, id_data_type integer);
create table data_attr_binary (id_attr_tbl integer, identifier bigint, id_attr integer, value bytea, id_data_type integer);

-- Users, groups and permissions.
create table users (id_user integer primary key, id_organisation integer, login_name varchar(100), password varchar(100),
  email varchar(255), name varchar(255), descr varchar(255));
create unique index uniq_user on users (login_name);
create table organisation (id_organisation integer primary key, name varchar(255), address varchar(255),
  telephone varchar(100), fax varchar(100), e_mail varchar(255), descr varchar(255));
create table user_role (id_user_role integer primary key, name varchar(100), descr varchar(255));
create table group_type (id_group_type integer primary key, name varchar(100), descr varchar(255));
create table user_group (id_group integer primary key, id_group_type integer, name varchar(100), descr varchar(255));
create table permission_user (id_user integer references users, id_group integer, id_user_role integer);
create table group_relation (id_group integer, included_group integer);
create table permitted_action (id_action integer primary key, name varchar(100), descr varchar(255));
create table group_action (id_group integer, id_action integer);
create table infobit_group (id_infobitgroup integer primary key, name varchar(100), descr varchar(255));
create table grouped_infobits (id_infobit integer, date_creation timestamp, id_infobitgroup integer);
create table service_type (id_serv_type integer primary key, id_behave integer, name varchar(100), descr varchar(255),
  serv_type_parent integer);
create table service (id_service integer primary key, id_behave integer, id_language integer, id_serv_type integer,
  name varchar(100), descr varchar(255));
create table permission_infobit (id_service integer, id_group integer, id_infobitgroup integer);
create table user_attr (id_user integer, id_attr integer, identifier bigint, id_behave integer, attr_value varchar(255));

-- Views read by the search and the keyword lists.
create view infobit_alldata as
  select i.id_infobit, i.date_creation, i.is_version_flg, i.id_user, i.parent_infobit, i.id_behave, i.name, i.descr,
    i.previos_version, i.id_language, l.name as lang_name, i.id_infobittype, i.id_data_type, t.name as type_name,
    t.descr as inftypedescr, p.id_user as preselector, b.id_behave as id_subtype, b.object_name as subtype_name,
    dt.value as data_text, dl.value as data_longtext
  from infobit i
    left join language l on l.id_language = i.id_language
    left join infobit_type t on t.id_infobittype = i.id_infobittype
    left join behave b on b.id_behave = i.id_behave
    left join preselected_infobit p on p.id_infobit = i.id_infobit and p.date_creation = i.date_creation
    left join data_text dt on dt.id_infobit = i.id_infobit and dt.date_creation = i.date_creation
    left join data_longtext dl on dl.id_infobit = i.id_infobit and dl.date_creation = i.date_creation;
create view infobit_subcontent as
  select c.from_infobit as id_infobit, c.date_from as date_creation, dt.value as data_text, dl.value as data_longtext
  from compound_relation c
    left join data_text dt on dt.id_infobit = c.to_infobit and dt.date_creation = c.date_to
    left join data_longtext dl on dl.id_infobit = c.to_infobit and dl.date_creation = c.date_to;
create view catchwords as
  select c.id_infobit, c.date_creation, c.id_attr as id_catchword, c.identifier, c.attr_value as catch_order,
    m.id_attr as id_mainkey, ma.name as name_mainkey, a.id_attr as id_additivekey, aa.name as additive_name
  from infobit_attr c
    join attribute ca on ca.id_attr = c.id_attr and ca.name = 'catchwords' and ca.rel_attr is null
    join infobit_attr m on m.id_infobit = c.id_infobit and m.date_creation = c.date_creation
      and m.rel_attr = c.id_attr and m.rel_identifier = c.identifier
    join attribute ma on ma.id_attr = m.id_attr
      and ma.rel_attr = (select id_attr from attribute where name = 'mainkeyword' and rel_attr is null)
    left join (infobit_attr a join attribute aa on aa.id_attr = a.id_attr
      and aa.rel_attr = (select id_attr from attribute where name = 'additivekeyword' and rel_attr is null))
      on a.id_infobit = c.id_infobit and a.date_creation = c.date_creation
      and a.rel_attr = c.id_attr and a.rel_identifier = c.identifier;

-- Reference rows the code looks up by name. CheckConsistancy adds the attribute types (ids 1-11),
-- the subtypes (behave) and the user, card, bank and personal attributes.
insert into data_type (id_data_type, name, descr) values
  (1, 'TEXT_DATA', 'text'), (2, 'LONGTEXT_DATA', 'long text'), (3, 'BINARY_DATA', 'binary'), (4, 'NUMBER_DATA', 'number');
insert into attr_table (id_attr_tbl, name, descr) values
  (1, 'INFOBIT_ATTR', 'attributes of infobits'), (2, 'ATTRIBUTE', 'attributes'), (3, 'USER_ATTR', 'attributes of users'),
  (4, 'SERVICE_ATTR', 'attributes of services');
insert into language (id_language, name, descr) values (1, 'Deutsch', 'German'), (2, 'English', 'English');
-- id_behave of a type is the parent of its subtypes: 3 scriptsubtype, 4 tablesubtype.
insert into infobit_type (id_infobittype, id_data_type, id_behave, name, descr) values
  (1, 1, 3, 'SC', 'script'), (2, 2, 4, 'TB', 'table');
insert into infobit_type (id_infobittype, id_data_type, name, descr) values
  (3, 3, 'IJ', 'image'), (4, 3, 'IG', 'graphic'), (5, 2, 'TX', 'long text'),
  (6, 1, 'TP', 'text'), (7, 3, 'BI', 'binary'), (8, 2, 'TH', 'thread'), (9, 2, 'LP', 'glossary entry');
-- The manager caches read the personal attributes at start, so CheckConsistancy needs this type.
insert into attribute_type (id_attr_type, name, descr, attr_type_parent) values
  (8, 'personal', 'This is an information about persons like address, name, email, telefon', 0);
-- Main attributes (rel_attr null) in the attribute types CheckConsistancy creates: 1 keywords,
-- 3 statuses, 4 classification type, 5 infobit attributes, 6 geometrical.
insert into attribute (id_attr, id_attr_type, id_data_type, name, descr) values
  (1, 1, 1, 'catchwords', 'catch words of an infobit'), (2, 1, 1, 'mainkeyword', 'main keywords'),
  (3, 1, 1, 'additivekeyword', 'additive keywords'), (4, 3, 1, 'Kompleted 1', 'completeness flag 1'),
  (5, 3, 1, 'Kompleted 2', 'completeness flag 2'), (6, 3, 1, 'Kompleted 3', 'completeness flag 3'),
  (7, 6, 4, 'width', 'picture width'), (8, 6, 4, 'high', 'picture height'), (9, 5, 1, 'source', 'picture source'),
  (10, 5, 1, 'pfad', 'picture path'), (11, 5, 1, 'caption', 'picture caption'),
  (12, 4, 1, 'class type', 'classification type');
-- GlossaryDocument finds its glossary attribute among the "infobitclass" (7) attributes.
insert into attribute (id_attr, id_attr_type, id_data_type, name, descr) values (13, 7, 1, 'Glossar (Texte)', 'glossary texts');
-- findInfAttributes reads the attributes an infobit exposes (behave 2, "expose").
update attribute set id_behave = 2 where id_attr between 4 and 11;
insert into template (id_template, data_template, name, descr) values (1, '', 'news', 'news layout');

-- The permission queries of PortalSecurityManager name the group relations table so.
create view group_relations as select * from group_relation;

-- Security: a service, the groups "administrators" and "registered", the actions the code checks,
-- and user 1, the granter addNewUser(service, group, record) registers new users with. Change its
-- password after setup.
insert into user_role (id_user_role, name, descr) values (0, 'member', 'member of a group');
insert into group_type (id_group_type, name, descr) values (1, 'portal', 'portal groups');
insert into user_group (id_group, id_group_type, name, descr) values
  (1, 1, 'administrators', 'administer users'), (2, 1, 'registered', 'registered users');
insert into permitted_action (id_action, name, descr) values
  (1, 'CREATE_ANY_USER', 'create users'), (2, 'REGISTER_USER', 'register users'),
  (3, 'DELETE_USER_FROMGROUP', 'remove users from groups'), (4, 'DELETE_ANY_USER', 'delete users');
insert into group_action (id_group, id_action) values (1, 1), (1, 2), (1, 3), (1, 4);
insert into service_type (id_serv_type, name, descr, serv_type_parent) values (1, 'portal', 'portal services', 0);
insert into service (id_service, id_language, id_serv_type, name, descr) values (1, 1, 1, 'portal', 'the portal');
insert into permission_infobit (id_service, id_group) values (1, 1), (1, 2);
insert into users (id_user, login_name, password, name, descr) values (1, 'admin', 'admin', 'Administrator', 'granter');
insert into permission_user (id_user, id_group, id_user_role) values (1, 1, 0);

-- Sewer inspection data (no foreign keys: error rows are written on another connection).
create table data_transaction (id_transaction integer primary key, transaction_date timestamp, tr_owner integer,
  config_file_name varchar(255), transaction_type integer);
create table inspection (id_inspection integer primary key, id_transaction integer, inspection_date timestamp,
  insp_city varchar(255), insp_firma varchar(255));
create table inspection_par (new_investigation integer primary key, id_inspection integer, id_section integer,
  id_transaction integer, id_mediatype integer, inspection_type varchar(50), inspection_direction varchar(50),
  inspection_from varchar(50), inspection_to varchar(50), inspection_length real, video_number varchar(50),
  cond_cls_automatic integer, cond_cls_manual integer);
create table section (id_section integer primary key, id_transaction integer, section_location varchar(255),
  id_sect_cls integer, id_profile integer, id_material integer, internal_protection integer, manhole_from integer,
  manhole_to integer, p_higth real, p_width real, name varchar(255));
create table manhole (id_manhole integer primary key, id_transaction integer, name varchar(255), descr varchar(255));
create table finded_damage (new_investigation integer, id_inspection integer, id_section integer, id_transaction integer,
  id_finded_damage integer primary key, id_dmg_cls integer, pposition real, damge_from real, damage_from_descr varchar(255),
  damage_to real, damage_to_descr varchar(255), timecode_hr integer, timecode_hr_descr varchar(255),
  timecode_min integer, timecode_min_descr varchar(255), timecode_sec integer, timecode_sec_descr varchar(255),
  timecode_full timestamp, timecode_full_descr varchar(255), picfile_name varchar(255), picfile_name_descr varchar(255),
  damage_scut varchar(50), damage_descr varchar(255), zk varchar(50), zk_descr varchar(255), cond_m143 real,
  cond_m143_descr varchar(255), cond_m149 real, cond_m149_descr varchar(255), maxcut_width real,
  maxcut_width_descr varchar(255), clock_from varchar(50), clock_from_descr varchar(255), clock_to varchar(50),
  clock_to_descr varchar(255), notice varchar(255), eval integer);
create table damage_classification (id_cls integer primary key, cls_name varchar(255), cls_par real, cls_value real,
  cls_type integer, par_cls integer);
create table section_attribute (id_section integer, id_transaction integer, old_name varchar(255), inverthigh_from real,
  inverthigh_to real, hgs_start_manhole integer, hgs_end_manhole integer, section_length real, descr varchar(255),
  status integer, canal_type varchar(50), sewage_type varchar(50), date_creation integer, street_name varchar(255),
  water_catch_zone integer, groun_category integer, ground_water integer, part_catch_area varchar(255),
  whole_sect_area real, fix_sect_area real, roof_sect_area real, slope_class integer, dirty_water_infl real,
  uncnown_water_infl real, rain_water_infl real, trade_water_infl real, domestic_water_infl real,
  industrial_water_infl real, dry_weather_infl real);
create table manhole_attribute (id_manhole integer, id_transaction integer, old_name varchar(255), right_value real,
  manhole_higth real, lgs_cover integer, cover_high real, hgs_cover integer, status integer, notice1 varchar(255),
  cover_form varchar(50), covering_class varchar(50), dn_cover_length real, cover_width real, manhole_form varchar(50),
  dn_manhole_length real, manhole_width real, manhole_konus varchar(50), bottom_form varchar(50), dn_bottom real,
  bottom_width real, bottom_high real, manhole_invert real, channel_form varchar(50), connect_qunatity integer,
  building_year integer, notice2 varchar(255), konus_material integer, upper_material integer, bottom_material integer,
  channel_material integer, climb_rumb integer, climbing_help varchar(50), internal_protection integer,
  commingup_plate varchar(50), cover_plate varchar(50), hgs_invert integer);
create table error_plausibility (id_error integer primary key, id_table integer, id_transaction integer,
  new_investigation integer, id_inspection integer, id_section integer, id_finded_damage integer, id_manhole integer,
  field_name varchar(100), field_value varchar(255), data_type integer, error_level integer, error_descr varchar(255));
create table db_table (id_table integer primary key, table_name varchar(100), table_descr varchar(255));
create table material (id_material integer primary key, mat_scut varchar(20), add_scut varchar(20), descr varchar(255));
create table profile (id_profile integer primary key, prof_scut varchar(20), name varchar(100), descr varchar(255));
create table mediatype (id_mediatype integer primary key, mediatype_scut varchar(20), name varchar(100), descr varchar(255));
create table damage (id_damage integer primary key, dmg_scut varchar(20), name varchar(100), descr varchar(255));
create table add_information (counter integer, pposition integer, id_section integer, id_transaction integer,
  value varchar(255));

insert into db_table (id_table, table_name, table_descr) values (1, 'SECTION', 'sections'),
  (2, 'SECTION_ATTRIBUTE', 'section attributes'), (3, 'MANHOLE_ATTRIBUTE', 'manhole attributes'),
  (4, 'INSPECTION_PAR', 'inspection parameters'), (5, 'FINDED_DAMAGE', 'damages found');
-- Codes of the ISYBAU exchange format: materials, profiles (0 circle, 1 egg, 2 mouth) and media.
insert into material (id_material, mat_scut, add_scut, descr) values (1, 'B', '', 'Beton'), (2, 'STZ', '', 'Steinzeug'),
  (3, 'PVC', '', 'Polyvinylchlorid'), (4, 'GG', '', 'Grauguss');
insert into profile (id_profile, prof_scut, name, descr) values (1, '0', 'Kreis', 'circle'), (2, '1', 'Ei', 'egg'),
  (3, '2', 'Maul', 'mouth'), (4, '3', 'Rechteck', 'rectangle');
insert into mediatype (id_mediatype, mediatype_scut, name, descr) values (1, 'V', 'Video', 'video tape'),
  (2, 'D', 'DVD', 'digital video');
