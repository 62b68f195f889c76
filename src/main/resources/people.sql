-- Sample data that stands in for the production database. It may run more than once.
CREATE TABLE IF NOT EXISTS PEOPLE (ID INT PRIMARY KEY, LAST_NAME VARCHAR(40), FIRST_NAME VARCHAR(40), COUNTY VARCHAR(40));
CREATE SEQUENCE IF NOT EXISTS PEOPLE_SEQ START WITH 1000;
MERGE INTO PEOPLE KEY (ID) VALUES
(1, 'Adams', 'Ruth', 'Franklin'),
(2, 'Baker', 'Tom', 'Cuyahoga'),
(3, 'Clark', 'Anna', 'Hamilton'),
(4, 'Davis', 'Mark', 'Franklin'),
(5, 'Evans', 'Lucy', 'Summit'),
(6, 'Foster', 'Paul', 'Cuyahoga'),
(7, 'Green', 'Nora', 'Franklin'),
(8, 'Harris', 'Sam', 'Hamilton'),
(9, 'Irwin', 'Jane', 'Summit'),
(10, 'Jones', 'Carl', 'Franklin'),
(11, 'King', 'Ella', 'Cuyahoga'),
(12, 'Lewis', 'Hugh', 'Hamilton'),
(13, 'Moore', 'Iris', 'Franklin'),
(14, 'Nash', 'Owen', 'Summit'),
(15, 'Owens', 'Beth', 'Cuyahoga'),
(16, 'Price', 'Dean', 'Franklin'),
(17, 'Quinn', 'Faye', 'Hamilton'),
(18, 'Reed', 'Glen', 'Summit'),
(19, 'Scott', 'Hope', 'Franklin'),
(20, 'Turner', 'Ivan', 'Cuyahoga'),
(21, 'Upton', 'June', 'Hamilton'),
(22, 'Vance', 'Kurt', 'Franklin'),
(23, 'Walsh', 'Lena', 'Summit'),
(24, 'Young', 'Mike', 'Cuyahoga'),
(25, 'Zimmer', 'Nina', 'Franklin');
