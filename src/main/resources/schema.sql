-- One table for each entity, named as tk.mybatis maps them; applied by .ci/run and the README.

DROP TABLE IF EXISTS `activity_main_info`;
CREATE TABLE `activity_main_info` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  activity_id BIGINT,
  main_type VARCHAR(32),
  weight INT
);

DROP TABLE IF EXISTS `course_section_buy`;
CREATE TABLE `course_section_buy` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  privilege_discount VARCHAR(32),
  bonus_deduction VARCHAR(32),
  rebate FLOAT,
  title VARCHAR(255),
  payment FLOAT,
  start FLOAT,
  bonus_discount FLOAT,
  buy_user_id BIGINT,
  section_id BIGINT,
  buy_status VARCHAR(32)
);

DROP TABLE IF EXISTS `user_tag_add_record`;
CREATE TABLE `user_tag_add_record` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  user_tag BIGINT,
  first_addition TINYINT(1),
  operator_user BIGINT
);

DROP TABLE IF EXISTS `global_config`;
CREATE TABLE `global_config` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  name VARCHAR(64),
  value TEXT
);

DROP TABLE IF EXISTS `course_detial`;
CREATE TABLE `course_detial` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  course_id BIGINT,
  title VARCHAR(255),
  price FLOAT
);

DROP TABLE IF EXISTS `live_course`;
CREATE TABLE `live_course` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  name VARCHAR(255),
  sort INT,
  classify_id BIGINT,
  user_id BIGINT,
  sign_up_number INT
);

DROP TABLE IF EXISTS `live_courses`;
CREATE TABLE `live_courses` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  user_id BIGINT,
  room_title VARCHAR(255),
  recommend TINYINT(1),
  sort INT,
  classify_id INT,
  price FLOAT,
  spell_price FLOAT,
  status VARCHAR(32),
  video_url VARCHAR(255)
);

DROP TABLE IF EXISTS `live_course_enroll`;
CREATE TABLE `live_course_enroll` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  user_id BIGINT,
  live_course_id BIGINT,
  buy_price FLOAT
);

DROP TABLE IF EXISTS `live_course_comment`;
CREATE TABLE `live_course_comment` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  video_id BIGINT,
  user_id BIGINT,
  content TEXT
);

DROP TABLE IF EXISTS `user`;
CREATE TABLE `user` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  account_id VARCHAR(32),
  nickname VARCHAR(64),
  head_portrait VARCHAR(255),
  phone_number VARCHAR(32),
  password VARCHAR(64),
  age INT,
  gender VARCHAR(16),
  oauth_id VARCHAR(64),
  access_token VARCHAR(255),
  type VARCHAR(32),
  height INT,
  city VARCHAR(64),
  latitude FLOAT,
  longitude FLOAT
);

DROP TABLE IF EXISTS `user_info`;
CREATE TABLE `user_info` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  user_id BIGINT,
  get_gift_sum INT NOT NULL DEFAULT 0
);

DROP TABLE IF EXISTS `user_tag`;
CREATE TABLE `user_tag` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  user_id BIGINT,
  tag_id BIGINT
);

DROP TABLE IF EXISTS `tag_library`;
CREATE TABLE `tag_library` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  name VARCHAR(64)
);

DROP TABLE IF EXISTS `user_system_msg`;
CREATE TABLE `user_system_msg` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  user_id BIGINT,
  title VARCHAR(255),
  content TEXT,
  source VARCHAR(32),
  rela_id BIGINT
);

DROP TABLE IF EXISTS `user_recommendation`;
CREATE TABLE `user_recommendation` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  user_id BIGINT,
  recommend_user_id BIGINT
);

DROP TABLE IF EXISTS `bonus_discount`;
CREATE TABLE `bonus_discount` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  user_id BIGINT,
  rela_id BIGINT,
  type VARCHAR(32),
  account FLOAT
);

DROP TABLE IF EXISTS `global_classify`;
CREATE TABLE `global_classify` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  name VARCHAR(64)
);

DROP TABLE IF EXISTS `user_chat_room`;
CREATE TABLE `user_chat_room` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  name VARCHAR(64),
  user_id BIGINT
);

DROP TABLE IF EXISTS `user_chat_room_staff`;
CREATE TABLE `user_chat_room_staff` (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  gmt_datetime DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  room_id BIGINT,
  user_id BIGINT
);
